/* Stand-in for the face/OCR detection SDK: the detector's states. */
package com.didi.safety.onesdk.business.detect;

public enum DetectState {
    IDLE, DETECTING, SUCCEEDED, FAILED
}
