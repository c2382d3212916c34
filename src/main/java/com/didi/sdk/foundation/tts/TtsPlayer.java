/*
 * Exposes the speech engine as a TtsService: every call is forwarded to static TtsManager methods,
 * with int priorities turned into Priority values and PlayCallbacks wrapped in CallbackWrapper.
 * The constructor initializes TtsManager with the app context and subscribes to login changes, so
 * a logout stops playback. Registered state listeners live in a concurrent map. While that map
 * holds any listener, this player is TtsManager's listener and fans each engine event out to every
 * ListenerWrapper.
 */
package com.didi.sdk.foundation.tts;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didichuxing.foundation.spi.annotation.FoundationService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@FoundationService(value = TtsService.class)
public class TtsPlayer implements TtsService,
        LoginApi.LoginStateChangedListener, TtsListener {

    /**
     * Keyed by the caller's listener, so adding the same listener twice replaces its wrapper
     * instead of doubling its events. The concurrent map lets the fan-out loops iterate while
     * other threads add or remove listeners.
     */
    private Map<TtsStateListener, ListenerWrapper> listeners = new ConcurrentHashMap<>();

    public TtsPlayer() {
        // TtsManager is initialized here, before any play or prepare call can reach it.
        TtsManager.init(SpiDepsApi.getAppContext());
        // Registers this instance so that onLoginStateChanged can stop playback on logout.
        SpiDepsApi.addLoginStateChangedListener(this);
    }

    @Override
    public int play(Object data) {
        return TtsManager.play(data);
    }

    @Override
    public int play(Object data, int priority) {
        return TtsManager.play(data, toPriority(priority));
    }

    @Override
    public int play(Object data, PlayCallback callback) {
        // A callback without an explicit priority gets priority 1, which toPriority maps to
        // PUSH_MSG.
        return TtsManager.play(data, toPriority(1),
                new CallbackWrapper(callback));
    }

    @Override
    public int play(Object data, int priority, PlayCallback callback) {
        return TtsManager.play(data, toPriority(priority), new CallbackWrapper(callback));
    }

    @Override
    public int playWithOptions(Object data, int priority, PlayCallback callback, String expectedPath, String expectedServer) {
        // The priority and callback are converted as in the other overloads, and null is passed
        // between the expected path and the expected server.
        return TtsManager.play(data, toPriority(priority),
                new CallbackWrapper(callback), expectedPath, null, expectedServer);
    }

    @Override
    public int prepare(Object data, int priority, PlayCallback callback, String expectedPath, String expectedServer) {
        return TtsManager.prepare(data, toPriority(priority),
                new CallbackWrapper(callback), expectedPath, expectedServer);
    }

    @Override
    public int prepareWithOptions(Object data, int priority,
                                  PlayCallback callback, String expectedPath, String expectedServer) {
        // Converts its arguments exactly as prepare does and differs only in the TtsManager method
        // it calls.
        return TtsManager.prepareWithOptions(data, toPriority(priority),
                new CallbackWrapper(callback), expectedPath, expectedServer);
    }

    @Override
    public void release() {
        TtsManager.release();
    }

    @Override
    public void stop() {
        TtsManager.stop();
    }

    @Override
    public void setMode(int mode) {
        TtsManager.setMode(mode);
    }

    @Override
    public void addListener(TtsStateListener listener) {
        if (listener != null) {
            listeners.put(listener, new ListenerWrapper(listener));
            if (listeners.entrySet().size() > 0) {
                // Hands TtsManager this player rather than the single listener, so one engine
                // listener serves all registered ones. Calling this again simply sets the same
                // object.
                TtsManager.setListener(this);
            }
        }
    }

    @Override
    public void removeListener(TtsStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
            if (listeners.entrySet().size() <= 0) {
                // Once the last listener is gone, the engine listener is cleared so TtsManager has
                // no one to call back. The cast gives the null the TtsListener type.
                TtsManager.setListener((TtsListener) null);
            }
        }
    }

    @Override
    public void onData(int what, byte[] data, int length) {
        // Forwards the event to every wrapper. The map's iterator is weakly consistent, so a
        // listener added or removed during the loop may or may not get this event.
        for (Map.Entry<TtsStateListener, ListenerWrapper> entry : listeners.entrySet()) {
            entry.getValue().onData(what, data, length);
        }
    }

    @Override
    public void onStart(int what) {
        for (Map.Entry<TtsStateListener, ListenerWrapper> entry : listeners.entrySet()) {
            entry.getValue().onStart(what);
        }
    }

    @Override
    public void onPause(int what) {
        for (Map.Entry<TtsStateListener, ListenerWrapper> entry : listeners.entrySet()) {
            entry.getValue().onPause(what);
        }
    }

    @Override
    public void onFinish(int what) {
        for (Map.Entry<TtsStateListener, ListenerWrapper> entry : listeners.entrySet()) {
            entry.getValue().onFinish(what);
        }
    }

    @Override
    public void onStop(int what) {
        for (Map.Entry<TtsStateListener, ListenerWrapper> entry : listeners.entrySet()) {
            entry.getValue().onStop(what);
        }
    }

    @Override
    public void onError(int what) {
        for (Map.Entry<TtsStateListener, ListenerWrapper> entry : listeners.entrySet()) {
            entry.getValue().onError(what);
        }
    }

    // Maps the service's integer priority onto the queue priority.
    private Priority toPriority(int priority) {
        // Worked example: 3 gives ORDER and 4 gives PUSH_MSG_HP. -1, 5 or any other unlisted value
        // gives INVALID.
        switch (priority) {
            case 0:
                return Priority.MANUAL;

            case 1:
                return Priority.PUSH_MSG;

            case 2:
                return Priority.NAVI;

            case 3:
                return Priority.ORDER;

            case 4:
                return Priority.PUSH_MSG_HP;
            case -1:
            default:
                return Priority.INVALID;
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a logout acts; logging in leaves playback untouched.
        if (!isLogin) {
            stop();
        }
    }

    // Maps an engine error code onto the service's result code.
    @Override
    public int toErrorCode(int errorCode) {
        // Engine codes 1 to 4 shift down by one; for example, 1 gives 0 and 4 gives 3. Any code
        // above 4, such as 7, collapses to 4. Any code below 1, such as 0 or -2, gives 0, the same
        // as code 1.
        switch (errorCode) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return errorCode < 1 ? 0 : 4;
        }
    }

    /**
     * Adapts a TtsStateListener to the engine's TtsListener interface. The null checks turn a null
     * listener into a no-op, although addListener never wraps null.
     */
    private static class ListenerWrapper implements TtsListener {

        private TtsStateListener listener;

        public ListenerWrapper(TtsStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onData(int what, byte[] data, int length) {
            if (listener != null) {
                listener.onData(what, data, length);
            }
        }

        @Override
        public void onStart(int what) {
            if (listener != null) {
                listener.onStart(what);
            }
        }

        @Override
        public void onPause(int what) {
            if (listener != null) {
                listener.onPause(what);
            }
        }

        @Override
        public void onFinish(int what) {
            if (listener != null) {
                listener.onFinish(what);
            }
        }

        @Override
        public void onStop(int what) {
            if (listener != null) {
                listener.onStop(what);
            }
        }

        @Override
        public void onError(int what) {
            if (listener != null) {
                listener.onError(what);
            }
        }
    }

    /**
     * Adapts the service's PlayCallback to the engine's TtsCallback. Every play and prepare
     * overload wraps its callback even when it is null, and the null checks then make each event a
     * no-op.
     */
    private static class CallbackWrapper implements com.didi.sdk.foundation.tts.TtsCallback {

        private TtsService.PlayCallback callback;

        public CallbackWrapper(TtsService.PlayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(int what) {
            if (callback != null) {
                callback.onStart(what);
            }
        }

        @Override
        public void onInterrupted(int what) {
            if (callback != null) {
                callback.onInterrupted(what);
            }
        }

        @Override
        public void onFailed(int what) {
            if (callback != null) {
                callback.onFailed(what);
            }
        }

        @Override
        public void onCompleted(int what) {
            if (callback != null) {
                callback.onCompleted(what);
            }
        }

        @Override
        public void onResult(boolean success) {
            // The result carries no utterance id, so 0 is passed as the id: success is reported
            // through onCompleted and failure through onFailed.
            if (success) {
                onCompleted(0);
            } else {
                onFailed(0);
            }
        }
    }

}
