package com.didichuxing.security.ocr;

import com.didi.safety.onesdk.business.detect.DetectPresenter;

/**
 * Presenter of an OCR page: the recognised card result once there is one, and whether the user
 * takes the picture by hand (manual mode) instead of automatic capture.
 */
public class OcrPresenter implements DetectPresenter {
    /**
     * Null until setResult is called.
     */
    private Object result;
    /**
     * False by default, which means automatic capture.
     */
    private boolean manualMode;

    @Override
    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public boolean isManualMode() {
        return manualMode;
    }

    public void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
    }
}
