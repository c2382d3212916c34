/*
 * Wraps the voice handler so that a message sent while the audio recorder runs is held, not sent.
 * The recorder is asked to stop, and the stop event sends the held message. The audio listener and
 * sendMessage share the recording flag and the pending action. The listener is unregistered on the
 * activity's ON_DESTROY event or on an explicit onDestroy call.
 */
package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

/**
 * While the audio recorder is running, a message is cached
 * and the recorder is stopped; the cached one is handled
 * once recording has stopped.
 */
public final class AudioPendingHandler extends KefuHybridHandler {
    /**
     * Every recorder event is mapped onto two states: start and pause count as recording, while
     * stop and resume count as not recording.
     */
    private final HybridSpiDepsApi.AudioRecordListener audioListener = new HybridSpiDepsApi.AudioRecordListener() {
        @Override
        public void onAudioRecordStart() {
            recording = true;
        }

        @Override
        public void onAudioRecordPause() {
            onAudioRecordStart();
        }

        @Override
        public void onAudioRecordResume() {
            // A resume runs the stop path, so it also sends any held message.
            onAudioRecordStop();
        }

        @Override
        public void onAudioRecordStop() {
            recording = false;
            if (pendingAction != null) {
                // pendingAction is cleared before running, so it runs only once.
                Runnable action = pendingAction;
                pendingAction = null;
                action.run();
            }
        }
    };
    private Lifecycle lifecycle;
    private StateObserver observer;
    /**
     * This starts from the recorder's state when the handler is built, so a recording already
     * under way is respected before any event arrives.
     */
    private boolean recording = HybridSpiDepsApi.isRecording();
    private Runnable pendingAction;
    private boolean pending;

    public AudioPendingHandler(Callback2 callback, FragmentActivity activity) {
        super(callback, activity);
        HybridSpiDepsApi.register(audioListener);
        lifecycle = activity.getLifecycle();
        // The observer is kept in a field so that onDestroy can remove it if it runs before
        // ON_DESTROY.
        lifecycle.addObserver(observer = new StateObserver() {
            @Override
            public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    HybridSpiDepsApi.unregister(audioListener);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        HybridSpiDepsApi.unregister(audioListener);
        lifecycle.removeObserver(observer);
        lifecycle = null;
        observer = null;
        super.onDestroy();
    }

    @Override
    public void sendMessage(JSONObject param) {
        // Only one message is held at a time. A second send during the same recording replaces the
        // first, so only the latest payload is sent after the stop.
        if (recording) {
            pending = true;
            pendingAction = new PendingSend(param);
            HybridSpiDepsApi.requestStop();
        } else {
            super.sendMessage(param);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending flag is set only when a stop was requested for a held message, so resume is
        // requested only in that case. The flag is cleared first, so a second pause does not
        // request resume again.
        if (pending) {
            pending = false;
            HybridSpiDepsApi.requestResume();
        }
    }

    interface StateObserver extends LifecycleEventObserver {
    }

    /**
     * This calls the superclass sendMessage directly, which skips this class's recording check.
     * Otherwise the send could be held again.
     */
    private class PendingSend implements Runnable {
        JSONObject payload;

        PendingSend(JSONObject payload) {
            this.payload = payload;
        }

        @Override
        public void run() {
            // The pending message is sent as it would have been without a recording running.
            AudioPendingHandler.super.sendMessage(payload);
        }
    }
}
