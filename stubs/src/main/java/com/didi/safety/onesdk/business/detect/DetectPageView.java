/* Stand-in for the face/OCR detection SDK: a page view (capture or confirm) of a detection page. */
package com.didi.safety.onesdk.business.detect;

public class DetectPageView {
}
