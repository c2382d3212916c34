/*
 * Forwards camera preview frames one at a time. setHandler arms it with a target Handler and a
 * message code. The next onPreviewFrame sends that frame's bytes as the message object and disarms
 * it, so later frames are only logged until setHandler is called again.
 */
package com.didi.sdk.foundation.qrscan.camera3;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class PreviewFrameHandler implements Camera.PreviewCallback {

    private static final String TAG = "hundredfiftyeightyzntxpaqk";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private long lastFrameTime;

    private int frameCounter;

    private Handler handler;

    private int messageWhat;

    /**
     * Must be called again before each frame the caller wants, since delivery clears the handler.
     */
    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.messageWhat = what;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The handler receives a single frame and is then cleared
        Handler handler = this.handler;
        this.handler = null;
        if (handler != null) {
            // The message carries the frame array as its obj, and what is the code given to
            // setHandler.
            Message msg = handler.obtainMessage(messageWhat, data);
            msg.sendToTarget();
        } else {
            Log.w(TAG, "Got preview callback, but no handler for it");
        }
    }
}
