/*
 * Connects the submit-commit callback to `EvaluateComponent`, so each commit makes the component
 * reload its evaluation data.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener

class SubmitCommitListener(private val component: EvaluateComponent): SubCommitListener {

    override fun onSubmitCommit() {
        component.refreshEvaluateData()
    }
}
