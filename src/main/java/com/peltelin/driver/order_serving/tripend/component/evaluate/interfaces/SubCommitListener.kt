package com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces

/** Told when the driver submitted a rating. */
interface SubCommitListener {
    /**
     * Called only after the server accepted the rating, and before the dialog is dismissed.
     */
    fun onSubmitCommit()
}
