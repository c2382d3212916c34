/*
 * A ViewModel callback that does nothing when invoked.
 */
package com.didi.sdk.tools.utils.ktx

import androidx.lifecycle.ViewModel

internal object ViewModelNoOp : (ViewModel) -> Unit {
    override fun invoke(viewModel: ViewModel) {}
}
