/*
 * Closes a nullable resource and discards any exception that close throws.
 */
package com.didi.sdk.tools.utils

import java.io.Closeable

fun Closeable?.closeQuietly(): Closeable? {
    if (this != null) {
        runCatching {
            close()
        }
    }
    // Returns the same receiver, including null, so the call can be chained.
    return this
}
