/*
 * These are null-tolerant TextView extensions that set text only when it is non-blank and switch
 * visibility to match. The Boolean ones return false for a null view or a blank string.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun TextView?.setNotNullOrBlank(str: CharSequence?): Boolean {
    if (this == null) return false
    if (str.isNullOrBlank()) {
        return false
    }
    setText(str)
    return true
}

fun TextView?.notNullOrBlankToVisible(str: CharSequence?, predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null): Boolean {
    if (this == null) return false
    if (str.isNullOrBlank()) {
        visibility = View.GONE
        return false
    }
    // A predicate that returns true has handled the text itself, so setText is skipped. The view
    // is still made visible and true is returned.
    if (predicate?.invoke(this, str) != true) {
        setText(str)
    }
    visibility = View.VISIBLE
    return true
}

/**
 * True when the text itself was set, false when the default was (or the view is null).
 */
fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence = ""): Boolean {
    if (this == null) return false
    setText(if (str.isNullOrBlank()) def else str)
    return !str.isNullOrBlank()
}

fun TextView?.visibleOrInvisible(str: CharSequence?) {
    if (this == null) return

    // INVISIBLE, unlike GONE, keeps the layout space, and the previous text is left unchanged.
    if (str.isNullOrBlank()) {
        visibility = View.INVISIBLE
    } else {
        setText(str)
        visibility = View.VISIBLE
    }
}
