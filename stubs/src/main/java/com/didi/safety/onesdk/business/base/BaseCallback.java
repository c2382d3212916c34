/* Stand-in for the face/OCR detection SDK: where a detection page reports its end. */
package com.didi.safety.onesdk.business.base;

import com.didi.safety.onesdk.DetectStatus;

public interface BaseCallback {
    void onResult(DetectStatus status, Object data);
}
