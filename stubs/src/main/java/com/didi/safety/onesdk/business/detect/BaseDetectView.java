/*
 * Stand-in for the face/OCR detection SDK's detection page. No camera here: the page is in its
 * capture stage until showConfirmPage; a capture result arrives with setResultData; confirm
 * reports SUCCESS with it, cancel goes back to capture; events go to the analytics stand-in.
 */
package com.didi.safety.onesdk.business.detect;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.DetectStatus;
import com.didi.safety.onesdk.business.base.BaseCallback;
import com.didi.safety.onesdk.ui.callback.DetectCallback;
import com.didi.safety.onesdk.ui.dialog.DialogHelper;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDetectView {

    /** The page's analytics events. */
    public static class Tracker {
        private void send(String event, Map<String, Object> params) {
            OmegaSDK.trackEvent("pub_sstg_onesdk_" + event, params);
        }

        private static Map<String, Object> of(Object... kv) {
            Map<String, Object> m = new HashMap<>();
            for (int i = 0; i < kv.length; i += 2) {
                m.put((String) kv[i], kv[i + 1]);
            }
            return m;
        }

        public void trackPageShow(String page) { send("page_sw", of("page", page)); }
        public void trackPageExit(String page) { send("page_exit", of("page", page)); }
        public void trackResultShow(Object result) { send("result_sw", of("result", String.valueOf(result))); }
        public void trackResultExit() { send("result_exit", of()); }
        public void trackStatus(String status, int manual) { send("status", of("status", status, "manual", manual)); }
        public void trackResultStatus(String status, Object result) { send("result_status", of("status", status, "result", String.valueOf(result))); }
        public void trackDetectStatus(String status) { send("detect_status", of("status", status)); }
    }

    private final FragmentActivity activity;
    private final BaseCallback callback;
    private final DetectOptions options;
    private final DetectPresenter presenter;
    private final Tracker tracker = new Tracker();
    private final DialogHelper dialogHelper = new DialogHelper();
    private boolean confirmStage;
    private Object resultData;

    public BaseDetectView(FragmentActivity activity, BaseCallback callback, DetectOptions options, DetectPresenter presenter) {
        this.activity = activity;
        this.callback = callback;
        this.options = options;
        this.presenter = presenter;
    }

    public void onPageViewCreated(DetectPageView pageView) {
        reportPageShow();
    }

    public boolean isConfirmStage() { return confirmStage; }

    public boolean isCaptureDone() { return resultData != null || confirmStage; }

    public Object getResultData() { return resultData; }

    public void setResultData(Object data) { resultData = data; }

    public void showConfirmPage() { confirmStage = true; }

    public String getPageName() { return confirmStage ? "confirmpg" : "capturepg"; }

    public Tracker getTracker() { return tracker; }

    public DialogHelper getDialogHelper() { return dialogHelper; }

    protected void reportPageShow() { tracker.trackPageShow(getPageName()); }

    protected void reportPageExit() { tracker.trackPageExit(getPageName()); }

    protected void reportDetectStatus(DetectStatus status) { tracker.trackDetectStatus(status.mView); }

    protected void showConfirmDialog(DetectCallback confirm, DetectCallback cancel) {
        dialogHelper.showConfirmDialog(confirm::onClick, cancel::onClick);
    }

    protected void resetPageState() {
    }

    public void onConfirmClick() { finish(DetectStatus.SUCCESS, resultData); }

    public void onCancelClick() {
        confirmStage = false;
        resultData = null;
        resetPageState();
    }

    public void finish(DetectStatus status, Object data) {
        reportDetectStatus(status);
        reportPageExit();
        if (callback != null) {
            callback.onResult(status, data);
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
