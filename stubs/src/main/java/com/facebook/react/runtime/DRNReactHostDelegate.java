// Stand-in for the in-house React Native fork's host (not served, runs no JavaScript): starting
// it makes its React context through the classic engine manager stand-in, which tells the
// listeners at once; mBaseBundleLoad is the flag the DRN runtime sets once the base bundle is in.
package com.facebook.react.runtime;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

import java.util.concurrent.atomic.AtomicBoolean;

public class DRNReactHostDelegate implements ReactHost {
    public final AtomicBoolean mBaseBundleLoad = new AtomicBoolean(false);
    private final ReactInstanceManager manager;

    public DRNReactHostDelegate(Context context) {
        manager = new ReactInstanceManager(context);
    }

    public void start() {
        manager.createReactContextInBackground();
    }

    public ReactContext getCurrentReactContext() {
        return manager.getCurrentReactContext();
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        manager.addReactInstanceEventListener(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        manager.removeReactInstanceEventListener(listener);
    }
}
