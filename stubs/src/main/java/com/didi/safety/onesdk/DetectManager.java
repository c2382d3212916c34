/* Stand-in for the face/OCR detection SDK's manager: keeps the camera-frame delivery setting. */
package com.didi.safety.onesdk;

public class DetectManager {
    private static final DetectManager INSTANCE = new DetectManager();
    private PreviewCallbackStatus previewCallbackStatus = PreviewCallbackStatus.CALLBACK_ALL;

    public static DetectManager getInstance() {
        return INSTANCE;
    }

    public PreviewCallbackStatus getPreviewCallbackStatus() {
        return previewCallbackStatus;
    }

    public void setPreviewCallbackStatus(PreviewCallbackStatus status) {
        previewCallbackStatus = status;
    }
}
