/* Stand-in for the face/OCR detection SDK: the business running a detection. */
package com.didi.safety.onesdk.business.base;

public class BusinessConfig {
    public String bizCode;
    public String token;
}
