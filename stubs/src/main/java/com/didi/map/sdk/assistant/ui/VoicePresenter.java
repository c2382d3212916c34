/*
 * Stand-in for the voice UI SDK's presenter (com.didi.map.sdk.assistant.ui): no recognition runs;
 * the messages handed to dispatch() go to the listeners added, until destroy().
 */
package com.didi.map.sdk.assistant.ui;

import java.util.concurrent.CopyOnWriteArrayList;

public class VoicePresenter {
    public interface VoicePresenterListener {
        void onVoiceMessage(VoiceMessage message, int type);

        void onVoiceStart(VoiceMessage message);

        void onVoiceEnd(VoiceMessage message);

        void onVoiceResult(VoiceMessage message);
    }

    private final CopyOnWriteArrayList<VoicePresenterListener> listeners = new CopyOnWriteArrayList<>();
    private boolean destroyed;

    public void addListener(VoicePresenterListener listener) {
        listeners.add(listener);
    }

    public void dispatch(VoiceMessage message, int type) {
        if (destroyed) {
            return;
        }
        for (VoicePresenterListener l : listeners) {
            l.onVoiceMessage(message, type);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        listeners.clear();
    }
}
