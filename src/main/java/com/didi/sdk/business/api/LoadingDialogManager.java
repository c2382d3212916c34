/*
 * Shows a non-cancelable dialog holding a spinner over an activity, in two ways: getDialog returns
 * a handle with its own dialog, while showLoading and hideLoading share the single dialog field.
 * Every creation and dismissal is posted through Schedulers.runMainThread, and each lambda returns
 * kotlin.Unit because the scheduler takes a Kotlin function.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.didi.sdk.tools.utils.Schedulers;

/** One loading indicator at a time, shown over the activity on top (on the main thread). */
public final class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    private Dialog dialog;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    /** A loading dialog over the given activity (the top one when null). */
    public DialogServiceProvider.ILoadingDialog getDialog(Activity activity) {
        return new DialogServiceProvider.ILoadingDialog() {
            private Dialog shown;

            @Override
            public void show() {
                // The host is picked on the calling thread, before posting. If the top activity is
                // null, create returns null and nothing shows.
                Activity host = activity != null ? activity : AppContextProvider.getInstance().getTopActivity();
                Schedulers.runMainThread(() -> {
                    // Repeated show calls reuse the existing dialog instead of stacking another.
                    // If create returned null, the next show tries again.
                    if (shown == null) {
                        shown = create(host);
                    }
                    return kotlin.Unit.INSTANCE;
                });
            }

            @Override
            public void dismiss() {
                Schedulers.runMainThread(() -> {
                    dismissDialog(shown);
                    // Clearing the field after dismissing lets a later show build a fresh dialog.
                    shown = null;
                    return kotlin.Unit.INSTANCE;
                });
            }
        };
    }

    public void showLoading() {
        Activity host = AppContextProvider.getInstance().getTopActivity();
        Schedulers.runMainThread(() -> {
            if (dialog == null) {
                dialog = create(host);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    public void hideLoading() {
        Schedulers.runMainThread(() -> {
            dismissDialog(dialog);
            dialog = null;
            return kotlin.Unit.INSTANCE;
        });
    }

    public void dismissLoading() {
        hideLoading();
    }

    private static Dialog create(Activity host) {
        // A missing or finishing host yields null, so no dialog is attached to an activity that is
        // going away.
        if (host == null || host.isFinishing()) {
            return null;
        }
        Dialog d = new Dialog(host);
        d.setContentView(new ProgressBar(host));
        d.setCancelable(false);
        d.show();
        return d;
    }

    private static void dismissDialog(Dialog d) {
        // A null or already hidden dialog is skipped.
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }
}
