/*
 * Sets the click listener on the dialog's description and hands the dialog to the dialog service
 * to show. Whether it was shown is not returned.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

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
        // This replaces any listener already set through the Builder. Passing null clears it.
        info.confirmListener = listener;
        DialogServiceManager.getInstance().showDialog(activity, info);
    }
}
