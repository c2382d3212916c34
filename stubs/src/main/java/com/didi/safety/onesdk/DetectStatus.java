/* Stand-in for the face/OCR detection SDK: how a detection ended. */
package com.didi.safety.onesdk;

public enum DetectStatus {
    SUCCESS, FAILED, QUIT
}
