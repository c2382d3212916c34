package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows a dialog and tells the listener which button was clicked. */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void showDialog(Activity activity, DialogServiceProvider.DialogInfo info,
                           DialogServiceProvider.ButtonClickListener listener) {
        info.confirmListener = listener;
        DialogServiceManager.getInstance().showDialog(activity, info);
    }

    /**
     * Shows the dialog fragment on the manager, tagged with its class name; the priority is the
     * caller's rank for it (0 the default). A null manager (no page) shows nothing.
     */
    public void show(FragmentManager manager, DialogFragment dialog, int priority) {
        if (manager == null) {
            return;
        }
        dialog.show(manager, dialog.getClass().getName());
    }
}
