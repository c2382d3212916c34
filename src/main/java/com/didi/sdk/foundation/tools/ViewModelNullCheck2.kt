/*
 * Same no-op (ViewModel) -> Unit as ViewModelNullCheck1; the argument is ignored.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object ViewModelNullCheck2: (ViewModel) -> Unit {

    override fun invoke(viewModel: ViewModel) {
        // 空实现
    }
}
