/*
 * A (ViewModel) -> Unit that ignores its argument, so invoking it has no effect.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object ViewModelNullCheck1: (ViewModel) -> Unit {

    override fun invoke(viewModel: ViewModel) {
        // 空实现
    }
}
