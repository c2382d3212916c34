/*
 * Process-wide singleton that forwards request and subscribe calls to a Dispatcher looked up once
 * from ServiceRegistry; when none is registered, both calls silently do nothing.
 */
package com.didi.payment.base.dispatch;

import android.content.Context;

import com.didi.payment.base.util.ServiceRegistry;

public class  DispatchManager {
    private Dispatcher dispatcher;

    private DispatchManager() {
        // Resolved only once, when the holder class first loads, so a Dispatcher registered later
        // is never picked up.
        dispatcher = ServiceRegistry.getInstance().getService(Dispatcher.class);
    }
    private static class InstanceHolder {
        private static final DispatchManager INSTANCE = new DispatchManager();
    }

    public static DispatchManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void request(Context context, String name, ResponseCallback callback) {
        if (dispatcher != null) {
            dispatcher.request(context, name, callback);
        }
    }

    public void subscribe(ResponseCallback callback) {
        if (dispatcher != null) {
            dispatcher.subscribe(callback);
        }
    }
}
