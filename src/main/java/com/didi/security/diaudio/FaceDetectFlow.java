/*
 * Adapts the detection business base class to a FaceDetector owner: it notifies the owner's
 * listener when ready, stamps the owner's startTime when detection begins, and on failure shows a
 * dialog wired to RetryCallback and QuitCallback. It reads the owner's enableQuit and pageHelper,
 * and shares startTime with QuitCallback, which turns it into elapsed seconds.
 */
package com.didi.security.diaudio;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.CallbackParam;
import com.didi.safety.onesdk.business.base.BusinessConfig;
import com.didi.safety.onesdk.business.detect.DetectBusiness;
import com.didi.safety.onesdk.business.detect.DetectParam;
import com.didi.safety.onesdk.business.detect.DetectState;
import com.didi.safety.onesdk.model.DetectModel;
import com.didi.safety.onesdk.ui.dialog.DetectCallback;

class FaceDetectFlow extends DetectBusiness {

    final FaceDetector outer;

    FaceDetectFlow(FaceDetector outer, FragmentActivity activity, BusinessConfig config,
                          DetectParam detectParam, CallbackParam callbackParam) {
        super(activity, config, detectParam, callbackParam);
        this.outer = outer;
    }

    @Override
    public void onReady() {
        // Resets the controller before notifying the listener so detection begins from a clean
        // state; detectListener is used without a null check here, so the owner must set it before
        // onReady.
        this.getDetectController().reset();
        outer.detectListener.onDetectStart();
    }

    @Override
    public void onStateChanged(DetectState state) {
        super.onStateChanged(state);
    }

    @Override
    protected void startDetect() {
        super.startDetect();
        // Stamped after the base class starts detection; QuitCallback reads it to report
        // take_time.
        outer.startTime = System.currentTimeMillis();
    }

    @Override
    public void stopDetect() {
        super.stopDetect();
    }

    @Override
    protected void onDetectEnd() {
    }

    @Override
    protected DetectModel[] getDetectModels() {
        return super.getDetectModels();
    }

    @Override
    protected int getDetectMode() {
        return super.getDetectMode();
    }

    @Override
    protected void onDetectFailed() {
        // Each failure builds a fresh callback pair bound to this flow: retry keeps the page open,
        // quit stops detection and finishes with QUIT status.
        getDialogHelper().showFailDialog(
                new RetryCallback(this),
                new QuitCallback(this)
        );
    }

    @Override
    public boolean isQuitEnabled() {
        return outer.enableQuit;
    }

    @Override
    public void onQuit() {
        // Marks the flow finished before the owner's pageHelper closes the page.
        this.setFinished(true);
        outer.pageHelper.close();
    }

    @Override
    protected void showConfirmDialog(DetectCallback confirmCallback, DetectCallback cancelCallback) {
        getDialogHelper().showConfirmDialog(confirmCallback, cancelCallback);
    }
}
