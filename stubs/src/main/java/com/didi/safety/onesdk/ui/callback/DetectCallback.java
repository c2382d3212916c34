/* Stand-in for the face/OCR detection SDK: a page button's action. */
package com.didi.safety.onesdk.ui.callback;

public interface DetectCallback {
    void onClick();
}
