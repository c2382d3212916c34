/*
 * Shared log tag, visible only inside this module because it is internal.
 */
package com.didi.drn.download.pkg

internal const val TAG = "DRN-Bundle-Download"
