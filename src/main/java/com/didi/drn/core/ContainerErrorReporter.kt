/*
 * Forwards each exception to the central exception handler, tagged with its container if the
 * container can still be reached.
 */
package com.didi.drn.core

import com.didi.drn.core.container.DRNContainer
import com.didi.drn.exception.ExceptionDistributionCenter
import com.didi.drn.exception.DRNExceptionInfo
import java.lang.ref.WeakReference

internal class ContainerErrorReporter(
    private val weakDRNContainer: WeakReference<DRNContainer>
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        // The container is held weakly, so it is null here once it has been collected.
        val info = DRNExceptionInfo(exception, weakDRNContainer.get(), null)
        ExceptionDistributionCenter.handleException(info)
    }
}
