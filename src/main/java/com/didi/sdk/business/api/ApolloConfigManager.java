package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The business modules' remote toggles, read from the Apollo SDK. A listener hears the toggle's
 * fresh state each time the toggles change.
 */
public final class ApolloConfigManager implements ToggleService {

    /** Hears a toggle's state. */
    public interface ToggleListener {
        void onToggleChanged(IToggle toggle);
    }

    /** Hears a switch's toggle. */
    public interface SwitchObserver {
        void onChanged(ApolloToggle toggle);
    }

    private static final ApolloConfigManager INSTANCE = new ApolloConfigManager();

    private ApolloConfigManager() {
    }

    public static ApolloConfigManager getInstance() {
        return INSTANCE;
    }

    public static ApolloConfigManager get() {
        return INSTANCE;
    }

    /** The toggle's current state; one never set reads off. */
    public ToggleServiceProvider.Toggle getToggle(String name) {
        return ToggleServiceProvider.of(ApolloSdk.getToggle(name));
    }

    public ToggleServiceProvider.Toggle getToggle(String name, boolean defaultAllow) {
        return ToggleServiceProvider.of(ApolloSdk.getToggle(name, defaultAllow));
    }

    /** The toggle's current state; the listener hears it again on each change. */
    public ToggleServiceProvider.Toggle getToggle(String name, ToggleListener listener) {
        return getToggle(name, false, listener);
    }

    public ToggleServiceProvider.Toggle getToggle(String name, boolean defaultAllow, ToggleListener listener) {
        ApolloSdk.addToggleStateChangeListener(() -> listener.onToggleChanged(ApolloSdk.getToggle(name, defaultAllow)));
        return getToggle(name, defaultAllow);
    }

    public boolean getSwitch(String name, boolean defaultAllow) {
        return ApolloSdk.getToggle(name, defaultAllow).allow();
    }

    /** The observer hears the switch's toggle now and again on each change. */
    public void observeSwitch(String name, boolean defaultAllow, SwitchObserver observer) {
        observer.onChanged(ApolloSdk.getToggle(name, defaultAllow));
        ApolloSdk.addToggleStateChangeListener(() -> observer.onChanged(ApolloSdk.getToggle(name, defaultAllow)));
    }
}
