/*
 * Front of the dialog service: each call is passed straight on to the singleton that does the
 * work.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/** The dialog service: dialogs by {@link DialogFactory}, loading dialogs by {@link LoadingDialogManager}. */
public final class DialogServiceManager {

    private static final DialogServiceManager INSTANCE = new DialogServiceManager();

    private DialogServiceManager() {
    }

    public static DialogServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Another name for getInstance; it returns the same object.
     */
    public static DialogServiceManager instance() {
        return INSTANCE;
    }

    /**
     * Returns null when no factory is registered, when the context is not a FragmentActivity, or
     * when the factory's fragment is not a DialogFragment.
     */
    public DialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        return DialogFactory.getInstance().showDialog(context, info);
    }

    public DialogServiceProvider.ILoadingDialog getDialog(Activity activity) {
        return LoadingDialogManager.getInstance().getDialog(activity);
    }
}
