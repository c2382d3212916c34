/*
 * Retry button for the failure dialog; it restarts detection through the controller without
 * finishing the flow.
 */
package com.didi.security.diaudio;

import com.didi.safety.onesdk.ui.dialog.DetectCallback;

class RetryCallback implements DetectCallback {

    final FaceDetectFlow flow;

    RetryCallback(FaceDetectFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onClick() {
        // 重试
        flow.getDetectController().retry();
    }

}
