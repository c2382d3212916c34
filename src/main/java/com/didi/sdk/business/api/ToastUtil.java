/*
 * Shows toasts with the application context and posts each one to the main thread through
 * Schedulers. It does nothing when there is no application context or no text.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.widget.Toast;

import com.didi.sdk.tools.utils.Schedulers;

/** Shows toasts with the application context, on the main thread. */
public final class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /** Shows the text for {@link Toast#LENGTH_SHORT} (0) or {@link Toast#LENGTH_LONG} (1). */
    public void show(CharSequence text, int duration) {
        Context context = AppContextProvider.getInstance().getApp();
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // runMainThread takes a Kotlin function, so the lambda must return Unit.INSTANCE.
        Schedulers.runMainThread(() -> {
            Toast.makeText(context, text, duration).show();
            return kotlin.Unit.INSTANCE;
        });
    }

    public void show(int resId) {
        Context context = AppContextProvider.getInstance().getApp();
        // Resource id 0 is never valid, so non-positive ids are skipped. Strings always show for
        // the short duration.
        if (context != null && resId > 0) {
            show(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }
}
