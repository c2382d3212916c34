package com.didi.sdk.tools.utils.ktx

/** The value in dp as pixels of the app's screen. */
fun Float.dpToPx(): Float = this * appResource.displayMetrics.density
