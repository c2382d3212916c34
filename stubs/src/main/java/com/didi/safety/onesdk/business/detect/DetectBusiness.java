/*
 * Stand-in for the face/OCR detection SDK's detection page logic. No camera or detector is here:
 * the detector's states come in through onStateChanged (a failure opens the fail dialog), and
 * finish reports the end to the caller's CallbackParam.
 */
package com.didi.safety.onesdk.business.detect;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.DetectStatus;
import com.didi.safety.onesdk.business.CallbackParam;
import com.didi.safety.onesdk.business.base.BusinessConfig;
import com.didi.safety.onesdk.model.DetectModel;
import com.didi.safety.onesdk.ui.dialog.DetectCallback;
import com.didi.safety.onesdk.ui.dialog.DialogHelper;

public abstract class DetectBusiness {
    protected final FragmentActivity activity;
    protected final BusinessConfig config;
    protected final DetectParam detectParam;
    private final CallbackParam callbackParam;
    private final DetectController detectController = new DetectController();
    private final DialogHelper dialogHelper = new DialogHelper();
    private boolean finished;

    public DetectBusiness(FragmentActivity activity, BusinessConfig config, DetectParam detectParam,
                          CallbackParam callbackParam) {
        this.activity = activity;
        this.config = config;
        this.detectParam = detectParam;
        this.callbackParam = callbackParam;
    }

    public DetectController getDetectController() {
        return detectController;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    public void onReady() {
        startDetect();
    }

    public void onStateChanged(DetectState state) {
        if (state == DetectState.FAILED) {
            detectController.stop();
            onDetectFailed();
        } else if (state == DetectState.SUCCEEDED) {
            onDetectEnd();
        }
    }

    protected void startDetect() {
        detectController.start();
    }

    public void stopDetect() {
        detectController.stop();
    }

    protected void onDetectEnd() {
        finish(DetectStatus.SUCCESS, null);
    }

    protected DetectModel[] getDetectModels() {
        return new DetectModel[0];
    }

    protected int getDetectMode() {
        return 0;
    }

    protected void onDetectFailed() {
        finish(DetectStatus.FAILED, null);
    }

    public boolean isQuitEnabled() {
        return true;
    }

    public void onQuit() {
        finish(DetectStatus.QUIT, null);
    }

    protected void showConfirmDialog(DetectCallback confirmCallback, DetectCallback cancelCallback) {
        dialogHelper.showConfirmDialog(confirmCallback, cancelCallback);
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish(DetectStatus status, Object data) {
        finished = true;
        detectController.stop();
        if (callbackParam != null && callbackParam.callback != null) {
            callbackParam.callback.onResult(status, data);
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
