/*
 * Holds one shared ViewModel callback whose invoke ignores its argument and returns Unit.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

internal object NoOpViewModelAction : (ViewModel) -> Unit {
    override fun invoke(viewModel: ViewModel) = Unit
}
