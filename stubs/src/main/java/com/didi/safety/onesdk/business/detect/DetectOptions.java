/* Stand-in for the face/OCR detection SDK: the page's options. */
package com.didi.safety.onesdk.business.detect;

public class DetectOptions {
    public String cardName;
}
