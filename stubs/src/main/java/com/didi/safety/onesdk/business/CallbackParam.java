/* Stand-in for the face/OCR detection SDK: where a detection's end is reported. */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.DetectStatus;

public class CallbackParam {
    public interface ResultCallback {
        void onResult(DetectStatus status, Object data);
    }

    public final ResultCallback callback;

    public CallbackParam(ResultCallback callback) {
        this.callback = callback;
    }
}
