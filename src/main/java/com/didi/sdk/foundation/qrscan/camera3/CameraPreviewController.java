/*
 * Acts as the preview state listener for the QR capture activity. It keeps the camera id, zoom
 * factor and focus distance, which survive a restart by being written with saveState and read back
 * in the constructor under the same Bundle keys. It owns one PreviewOverlayView, which it clears,
 * redraws and updates with the torch state. Capability queries return fixed answers: focus yes,
 * torch and zoom no, and no preview size. Many event callbacks are empty.
 */
package com.didi.sdk.foundation.qrscan.camera3;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.PreviewStateListener;
import com.didi.sdk.foundation.qrscan.camera3.ui.PreviewOverlayView;

public class CameraPreviewController implements PreviewStateListener {

    private static final String TAG = "MyApplicationInterface";

    private final CaptureExtendActivity activity;

    private final PreviewOverlayView overlay;

    /**
     * True after setTorch(true), so that a later setTorch(false) reaches the activity only when
     * the torch was turned on here; it starts false.
     */
    private boolean torchEnabled;

    private int cameraId = 0;

    private int zoomFactor = 0;

    private float focusDistance = 0.f;

    /**
     * A null state means a fresh start, so the camera id, zoom factor and focus distance keep
     * their defaults of 0.
     */
    public CameraPreviewController(CaptureExtendActivity activity, Bundle state) {
        this.activity = activity;
        this.overlay = new PreviewOverlayView(activity);
        if (state != null) {
            cameraId = state.getInt("cameraId", 0);
            zoomFactor = state.getInt("zoom_factor", 0);
            focusDistance = state.getFloat("focus_distance", 0.0f);
        }
    }

    /**
     * The keys must match those read in the constructor, or the values are lost on restore; state
     * must not be null.
     */
    public void saveState(Bundle state) {
        state.putInt("cameraId", cameraId);
        state.putInt("zoom_factor", zoomFactor);
        state.putFloat("focus_distance", focusDistance);
    }

    public void refreshOverlay() {
        if (overlay != null) {
            overlay.invalidate();
        }
    }

    public PreviewOverlayView getOverlay() {
        return overlay;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean isFocusSupported() {
        return true;
    }

    @Override
    public boolean isTorchSupported() {
        return false;
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    @Override
    public Pair<Integer, Integer> getPreviewSize() {
        // No preview size is reported; null stands for that.
        return null;
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onTorchChanged(boolean enabled) {
    }

    @Override
    public void onFocusStart() {
    }

    @Override
    public void onPreviewPaused() {
    }

    @Override
    public void onPreviewResumed() {
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public String getCameraTag() {
        // The tag is the fixed "0" whatever cameraId holds.
        return "0";
    }

    @Override
    public void setCameraId(int id) {
        cameraId = id;
    }

    @Override
    public void setZoomFactor(int factor) {
        zoomFactor = factor;
    }

    @Override
    public void onZoomChanged(int factor) {
    }

    @Override
    public float getFocusDistance() {
        return focusDistance;
    }

    @Override
    public void setFocusDistance(float dist) {
        focusDistance = dist;
    }

    @Override
    public void clearOverlay() {
        overlay.clear();
    }

    @Override
    public void enableTorch(boolean enabled) {
        // Only the overlay is told; neither torchEnabled nor the activity changes here.
        overlay.setTorchEnabled(enabled);
    }

    /**
     * Trace: setTorch(true) sets the flag; the next setTorch(false) calls
     * activity.enableTorch(false) once and clears it; a second setTorch(false) then skips the
     * activity. fromSound does not affect any of this.
     */
    @Override
    public void setTorch(boolean torchOn, boolean fromSound) {
        // Switch the activity's torch off when it was left on
        if (!torchOn) {
            if (torchEnabled) {
                activity.enableTorch(false);
                torchEnabled = false;
            }
        } else {
            torchEnabled = true;
        }
        // The overlay is updated in both branches, even when the activity is not called.
        overlay.setTorchState(torchOn);
    }

    @Override
    public void onScanResult(String result, boolean isSuccess) {
    }

    @Override
    public void onPreviewStarted() {
        // Clearing at preview start removes drawings left from an earlier preview.
        overlay.clear();
    }

    @Override
    public String describe(boolean sharpStatus) {
        return "";
    }

    @Override
    public void draw(Canvas canvas) {
        overlay.draw(canvas);
    }
}
