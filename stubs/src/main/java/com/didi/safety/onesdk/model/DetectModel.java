/* Stand-in for the face/OCR detection SDK: a detection model the detector loads. */
package com.didi.safety.onesdk.model;

public class DetectModel {
    public String name;
}
