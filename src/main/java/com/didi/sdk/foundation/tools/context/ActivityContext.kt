package com.didi.sdk.foundation.tools.context

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Unwraps a theme wrapper to its base context; activities are returned as they are.
 */
fun Context.activityContext() = when (this) {
    is Activity -> this
    is ContextThemeWrapper -> baseContext
    is android.view.ContextThemeWrapper -> baseContext
    else -> this
}
