package com.didi.sdk.foundation.tools

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app may record audio (the microphone permission that calls and recording need). */
object PermissionUtil {

    /**
     * Checks the grant only; it never asks the user.
     */
    @JvmStatic
    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(AppEnvironment.safeContext, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
}
