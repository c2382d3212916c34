/* Stand-in for the face/OCR detection SDK: the presenter behind a detection page. */
package com.didi.safety.onesdk.business.detect;

public interface DetectPresenter {
    /** The recognised result, or null while none is there. */
    Object getResult();
}
