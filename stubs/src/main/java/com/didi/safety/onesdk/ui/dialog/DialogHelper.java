/*
 * Stand-in for the face/OCR detection SDK's dialogs. It draws nothing: it keeps the open dialog's
 * two buttons until one is pressed (clickPositive / clickNegative).
 */
package com.didi.safety.onesdk.ui.dialog;

import android.view.View;

public class DialogHelper {
    private DetectCallback positive;
    private DetectCallback negative;

    public void showFailDialog(DetectCallback retry, DetectCallback quit) {
        positive = retry;
        negative = quit;
    }

    public void showConfirmDialog(DetectCallback confirm, DetectCallback cancel) {
        positive = confirm;
        negative = cancel;
    }

    public void showDetectDialog(Object result, com.didi.safety.onesdk.ui.callback.DetectCallback confirm,
                                 com.didi.safety.onesdk.ui.callback.DetectCallback cancel) {
        positive = confirm::onClick;
        negative = cancel::onClick;
    }

    public void showAlertDialog(String title, String content, View.OnClickListener ok, View.OnClickListener close) {
        positive = () -> ok.onClick(null);
        negative = () -> close.onClick(null);
    }

    public boolean isShowing() {
        return positive != null;
    }

    public void clickPositive() {
        press(positive);
    }

    public void clickNegative() {
        press(negative);
    }

    private void press(DetectCallback button) {
        positive = null;
        negative = null;
        if (button != null) {
            button.onClick();
        }
    }
}
