/*
 * Supplies a Handler for the main thread; every invoke constructs a new Handler and nothing is
 * kept.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

internal object MainThreadHandlerLambda: () -> Handler {

    override fun invoke(): Handler {
        // Runs posted work on the main looper, so this Handler is usable from any thread.
        return Handler(Looper.getMainLooper())
    }


}
