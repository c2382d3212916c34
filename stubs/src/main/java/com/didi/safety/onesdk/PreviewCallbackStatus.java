/* Stand-in for the face/OCR detection SDK: which camera frames still reach the detector. */
package com.didi.safety.onesdk;

public enum PreviewCallbackStatus {
    CALLBACK_ALL, CALLBACK_LAST
}
