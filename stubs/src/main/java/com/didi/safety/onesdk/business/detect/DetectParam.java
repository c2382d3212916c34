/* Stand-in for the face/OCR detection SDK: what to detect, and for how long at most. */
package com.didi.safety.onesdk.business.detect;

public class DetectParam {
    public long timeoutMillis;
}
