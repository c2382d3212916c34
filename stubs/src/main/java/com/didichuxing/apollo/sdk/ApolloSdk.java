// Stand-in for the Apollo remote-toggle SDK: an in-memory toggle store. A toggle reads as it was
// last set with setToggle; one never set reads off (or as the caller's default) with no params.
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.observer.CacheLoadedObserver;
import com.didichuxing.apollo.sdk.observer.ToggleStateObserver;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApolloSdk {
    private static final Map<String, ApolloToggle> TOGGLES = new ConcurrentHashMap<>();
    private static final List<ToggleStateObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    /** Sets a toggle and tells the state observers. */
    public static void setToggle(String name, boolean allow, String group, Map<String, ?> params) {
        TOGGLES.put(name, new ApolloToggle(name, allow, group, params));
        for (ToggleStateObserver observer : OBSERVERS) {
            observer.onStateChanged();
        }
    }

    public static void clear() {
        TOGGLES.clear();
    }

    public static ApolloToggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static ApolloToggle getToggle(String name, boolean defaultAllow) {
        ApolloToggle toggle = name == null ? null : TOGGLES.get(name);
        return toggle != null ? toggle : new ApolloToggle(name, defaultAllow, "", null);
    }

    public static ApolloToggle getExperiment(String name) {
        return getToggle(name);
    }

    public static ApolloToggle getSwitch(String name) {
        return getToggle(name);
    }

    public static ApolloToggle getConfig(String name, boolean defaultAllow) {
        return getToggle(name, defaultAllow);
    }

    public static void addToggleStateChangeListener(ToggleStateObserver observer) {
        OBSERVERS.add(observer);
    }

    /** The store lives in memory, so it is loaded already: the observer hears it at once. */
    public static void addCacheLoadedListener(CacheLoadedObserver observer) {
        observer.onCacheAlreadyLoaded();
    }
}
