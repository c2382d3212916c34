/*
 * Each event runs two steps against the shared WorkManagerWorkaround state. First, the workaround
 * may be switched on for an unvalidated connection; then earlier failed tasks are retried or the
 * state is cleared. Either step may run the recheck, so one event can cause two.
 */
package com.didi.tools.ultron.loader.download

import android.os.Build
import kotlinx.coroutines.CoroutineScope

/**
 * Reacts to a network state change: may switch on the direct-download workaround, and clears it
 * once a connected network passes the recheck again.
 */
internal class NetworkStateChangeLambda(
    private val state: NetworkStateTracker.NetworkState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Below Android M the first step never runs.
        if (state.isConnected() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !state.isValidated()) {
            // The system reports the network as not validated; check it with a direct request.
            val needWorkaround = WorkManagerWorkaround.recheckNetworkValidated()
            // The useWorkaround check keeps a repeated unvalidated report from starting the
            // workaround download a second time.
            if (needWorkaround && !WorkManagerWorkaround.useWorkaround) {
                WorkManagerWorkaround.useWorkaround = true
                WorkManagerWorkaround.startWorkaroundDownload()
            }
        }
        if (!state.isConnected()) return
        // Skips the extra HEAD request when no download has failed.
        if (WorkManagerWorkaround.failedTasks.isEmpty()) return
        val validated = WorkManagerWorkaround.recheckNetworkValidated()
        // If the recheck fails, nothing changes and failed tasks wait for the next event.
        if (validated) {
            // A network the system still calls unvalidated is the one the workaround covers: it
            // stays on, and only what failed is tried again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !state.isValidated()) {
                WorkManagerWorkaround.retryFailedTasks()
            } else {
                // Trace: connected, system-validated, failed tasks present and the recheck passing
                // ends here and clears the workaround.
                WorkManagerWorkaround.clearWorkaroundState()
            }
        }
    }
}
