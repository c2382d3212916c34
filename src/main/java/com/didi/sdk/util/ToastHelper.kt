package com.didi.sdk.util

import android.content.Context
import com.didi.sdk.business.api.ToastUtil

/** Short toasts of a string resource, shown through the app's toast service. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        ToastUtil.getInstance().show(context.getString(resId), 0)
    }
}
