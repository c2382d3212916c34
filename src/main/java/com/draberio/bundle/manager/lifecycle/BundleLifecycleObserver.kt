package com.draberio.bundle.manager.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.draberio.bundle.manager.core.BatchProcessor

/** Polls while the app is in front: back to the foreground resumes, to the background stops. */
class BundleLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START and ON_STOP act here; every other event, ON_RESUME and ON_PAUSE included,
        // leaves polling as it is.
        when (event) {
            Lifecycle.Event.ON_START -> BatchProcessor.backToForeground()
            Lifecycle.Event.ON_STOP -> BatchProcessor.stopPolling()
            else -> Unit
        }
    }
}
