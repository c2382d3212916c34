package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners of a change of the app's run state by type (1: to the foreground, 2: to the
 * background).
 */
public final class ConfigChangeManager {

    public interface Listener {
        void onConfigChanged(int type);
    }

    private static final ConfigChangeManager INSTANCE = new ConfigChangeManager();

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private ConfigChangeManager() {
    }

    public static ConfigChangeManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // addIfAbsent: adding the same listener twice keeps one entry, so it is told once per
        // change.
        listeners.addIfAbsent(listener);
    }

    public void notifyChanged(int type) {
        // The copy-on-write list walks a snapshot, so a listener may add listeners during a call;
        // a listener added that way is not told of this change.
        for (Listener listener : listeners) {
            listener.onConfigChanged(type);
        }
    }
}
