// Stand-in for the security SDK's voice collection (it holds the microphone while it records):
// no collection runs here unless one is set going with setRecording; the waiters are told when
// it is set to stop, or at once when none is running.
package com.didi.security.onesdk;

import com.didi.safety.onesdk.OneSdkAudioFinishListener;

import java.util.ArrayList;
import java.util.List;

public final class OneSdkAudioManager {

    private static boolean recording;
    private static final List<OneSdkAudioFinishListener> WAITERS = new ArrayList<>();

    private OneSdkAudioManager() {
    }

    public static synchronized boolean isRecording() {
        return recording;
    }

    public static void setRecording(boolean on) {
        List<OneSdkAudioFinishListener> done;
        synchronized (OneSdkAudioManager.class) {
            recording = on;
            if (on) {
                return;
            }
            done = new ArrayList<>(WAITERS);
            WAITERS.clear();
        }
        for (OneSdkAudioFinishListener l : done) {
            l.onFinish();
        }
    }

    public static void waitForFinish(OneSdkAudioFinishListener listener) {
        synchronized (OneSdkAudioManager.class) {
            if (recording) {
                WAITERS.add(listener);
                return;
            }
        }
        listener.onFinish();
    }
}
