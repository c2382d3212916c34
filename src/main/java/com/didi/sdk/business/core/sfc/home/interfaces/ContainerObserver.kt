package com.didi.sdk.business.core.sfc.home.interfaces

import android.content.Intent

/** Watches a carpool page container: told the activity results the container receives. */
interface ContainerObserver {
    /**
     * data is null when the result carries no intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
