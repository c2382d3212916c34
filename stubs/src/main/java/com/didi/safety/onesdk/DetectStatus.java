/* Stand-in for the face/OCR detection SDK: how a detection ended. */
package com.didi.safety.onesdk;

public enum DetectStatus {
    SUCCESS("success"), FAILED("failed"), QUIT("quit");

    /** The status as the tracking events name it. */
    public final String mView;

    DetectStatus(String view) {
        mView = view;
    }
}
