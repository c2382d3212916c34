/*
 * Lets the web container see and steer trip recording through the provider from
 * AudioRecorder.getInstance. It exposes whether recording is on, start/pause/stop callbacks, and
 * the stop and start calls used to hand the microphone to a page and back. Each web listener is
 * wrapped in a bridge stored in LISTENERS, so unregister removes the same bridge register added.
 * Calls skip the provider when it is null.
 */
package com.didi.sdk.foundation.hybrid;

import android.util.Log;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网页容器依赖的宿主能力：行程录音的状态与让路（网页要用麦克风时先停行程录音，用完再恢复）、日志
 */
public final class HybridSpiDepsApi {

    /** 行程录音的状态 */
    public interface AudioRecordListener {
        void onAudioRecordStart();

        void onAudioRecordPause();

        void onAudioRecordResume();

        void onAudioRecordStop();
    }

    /** What a page offers to share. */
    public static class HybridShareModel {
    }

    /** Hears how a share ended. */
    public interface HybridShareCallback {
    }

    /**
     * putIfAbsent on this map makes registering the same listener twice a no-op.
     */
    private static final Map<AudioRecordListener, AudioRecordStateListener> LISTENERS = new ConcurrentHashMap<>();

    private HybridSpiDepsApi() {
    }

    private static AudioRecordServiceProvider recorder() {
        return AudioRecorder.getInstance();
    }

    public static boolean isRecording() {
        AudioRecordServiceProvider r = recorder();
        return r != null && r.isRecording();
    }

    public static void register(AudioRecordListener listener) {
        AudioRecordStateListener bridge = new AudioRecordStateListener() {
            @Override
            public void onStarted() {
                listener.onAudioRecordStart();
            }

            @Override
            public void onPaused() {
                listener.onAudioRecordPause();
            }

            @Override
            public void onStopped() {
                listener.onAudioRecordStop();
            }
        };
        AudioRecordServiceProvider r = recorder();
        // A bridge is built on every call but stored and registered only the first time. With no
        // provider nothing is stored, so a later call can still register.
        if (r != null && LISTENERS.putIfAbsent(listener, bridge) == null) {
            r.registerRecordStateListener(bridge);
        }
    }

    public static void unregister(AudioRecordListener listener) {
        // The mapping is removed even without a provider; an unknown listener yields null and
        // nothing is unregistered.
        AudioRecordStateListener bridge = LISTENERS.remove(listener);
        AudioRecordServiceProvider r = recorder();
        if (r != null && bridge != null) {
            r.unregisterRecordStateListener(bridge);
        }
    }

    /** 停下行程录音，把麦克风让给网页 */
    public static void requestStop() {
        AudioRecordServiceProvider r = recorder();
        if (r != null) {
            r.stopRecord();
        }
    }

    /** 网页用完麦克风，恢复行程录音 */
    public static void requestResume() {
        AudioRecordServiceProvider r = recorder();
        if (r != null) {
            r.startRecord();
        }
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.i(tag, String.valueOf(msg));
    }
}
