package com.didi.sdk.util;

import android.content.Context;
import android.widget.Toast;

import com.didi.sdk.business.api.ToastUtil;

/** Short toasts of a text or a string resource, shown through the hub's {@link ToastUtil}. */
public final class ToastHelper {
    private ToastHelper() {
    }

    /**
     * The context is not used, and the duration is always short.
     */
    public static void showShort(Context context, String text) {
        ToastUtil.getInstance().show(text, Toast.LENGTH_SHORT);
    }

    /**
     * No duration is given, so ToastUtil's default applies.
     */
    public static void showToast(Context context, int resId) {
        ToastUtil.getInstance().show(resId);
    }
}
