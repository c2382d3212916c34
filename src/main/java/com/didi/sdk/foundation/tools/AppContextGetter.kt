/*
 * Supplies AppEnvironment.safeContext as a function object wherever a () -> Context is expected.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

/**
 * APP Context 获取方法
 */
internal object AppContextGetter: () -> Context {

    override fun invoke(): Context {
        return AppEnvironment.safeContext
    }
}
