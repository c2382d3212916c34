/*
 * Handles the quit button of the failure dialog: it stops detection, reports an elapsed-time
 * event, tells the owner's listener if one is set, and finishes the flow with QUIT status.
 */
package com.didi.security.diaudio;

import com.didi.safety.onesdk.DetectManager;
import com.didi.safety.onesdk.DetectStatus;
import com.didi.safety.onesdk.PreviewCallbackStatus;
import com.didi.safety.onesdk.ui.dialog.DetectCallback;
import com.didi.safety.onesdk.util.TrackUtils;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

class QuitCallback implements DetectCallback {

    final FaceDetectFlow flow;

    QuitCallback(FaceDetectFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onClick() {
        //退出
        DetectManager.getInstance().setPreviewCallbackStatus(PreviewCallbackStatus.CALLBACK_LAST);
        flow.getDetectController().stop();
        Map<String, Object> map = new HashMap<>();
        // Integer division truncates, so 2999 ms after startTime reports 2 seconds.
        map.put("take_time", ((System.currentTimeMillis() - flow.outer.startTime) / 1000));
        OmegaSDK.trackEvent("pub_sstg_onesdk_detect_quit_ck", TrackUtils.buildParams(map));
        // Both branches finish with QUIT; the null check only guards the face_end event.
        if (flow.outer.detectListener != null) {
            flow.outer.detectListener.onEvent("face_end");
            flow.finish(DetectStatus.QUIT, null);
        } else {
            flow.finish(DetectStatus.QUIT, null);
        }
    }

}
