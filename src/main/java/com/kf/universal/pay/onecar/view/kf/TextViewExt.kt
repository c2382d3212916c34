/*
 * Applies a text appearance style, using the overload that takes a context only below API 23.
 */
package com.kf.universal.pay.onecar.view.kf

import android.os.Build
import android.widget.TextView

fun TextView.setTextStyle(resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(resId)
    } else {
        setTextAppearance(context, resId)
    }
}
