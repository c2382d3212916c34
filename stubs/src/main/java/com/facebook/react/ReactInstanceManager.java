// Stand-in for the React Native runtime (not served, runs no JavaScript): the classic engine
// manager. Creating a context makes an empty React context at once (no JS engine starts) and
// tells the listeners on the main thread, as a finished start would.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    private final Context context;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentReactContext;

    public ReactInstanceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Any thread, a new context per call; React Native asserts the UI thread, starting once.
     */
    public void createReactContextInBackground() {
        UiThreadUtil.runOnUiThread(() -> {
            ReactContext reactContext = new ReactContext(context);
            currentReactContext = reactContext;
            for (ReactInstanceEventListener listener : new ArrayList<>(listeners)) {
                listener.onReactContextInitialized(reactContext);
            }
        });
    }
}
