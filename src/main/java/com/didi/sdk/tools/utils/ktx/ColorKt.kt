/*
 * Formats colors as uppercase #AARRGGBB hex strings, resolving a color resource through the given
 * context first; any failure yields an empty string.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.util.Locale

fun Int.colorIntToHexString() = runCatching {
    val a = Color.alpha(this)
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    // Alpha comes first, so 0x80FF0000 becomes "#80FF0000".
    String.format("#%02X%02X%02X%02X", a, r, g, b).toUpperCase(Locale.getDefault())
}.getOrDefault("")

fun @receiver:ColorRes Int.colorResToHexString(context: Context) = runCatching {
    ContextCompat.getColor(context, this).colorIntToHexString()
}.getOrDefault("")
