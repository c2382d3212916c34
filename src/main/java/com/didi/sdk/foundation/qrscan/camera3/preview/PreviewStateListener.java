package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

/** What the camera preview asks of its screen and tells it: camera, zoom, focus, torch and scan state. */
public interface PreviewStateListener {

    Context getContext();

    boolean isFocusSupported();

    boolean isTorchSupported();

    boolean isZoomSupported();

    /** The preview's width and height, or null while unknown. */
    Pair<Integer, Integer> getPreviewSize();

    void onTouch(MotionEvent event);

    void onCameraClosed();

    void onTorchChanged(boolean enabled);

    void onFocusStart();

    void onPreviewPaused();

    void onPreviewResumed();

    int getCameraId();

    String getCameraTag();

    void setCameraId(int id);

    /**
     * Zoom is a whole-number factor; focus is a float distance.
     */
    void setZoomFactor(int factor);

    void onZoomChanged(int factor);

    float getFocusDistance();

    void setFocusDistance(float dist);

    void clearOverlay();

    void enableTorch(boolean enabled);

    /**
     * Two torch calls: enableTorch takes the state alone, setTorch also whether the change came
     * from sound.
     */
    void setTorch(boolean torchOn, boolean fromSound);

    void onScanResult(String result, boolean isSuccess);

    void onPreviewStarted();

    String describe(boolean sharpStatus);

    void draw(Canvas canvas);
}
