/* Stand-in for the face/OCR detection SDK: a dialog button's action. */
package com.didi.safety.onesdk.ui.dialog;

public interface DetectCallback {
    void onClick();
}
