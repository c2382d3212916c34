package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;

/** Remote toggles as a module follows them: told the toggle now and each time the toggles change. */
public final class ApolloServiceProvider {

    public interface ToggleListener {
        void onToggle(Toggle toggle);
    }

    private static final ApolloServiceProvider INSTANCE = new ApolloServiceProvider();

    private ApolloServiceProvider() {
    }

    public static ApolloServiceProvider getInstance() {
        return INSTANCE;
    }

    public void addToggleListener(String name, ToggleListener listener) {
        // Registering before the first call means a change between these two lines still reaches
        // the listener. Each change reads the toggle again by name.
        ApolloSdk.addToggleStateChangeListener(() -> listener.onToggle(ApolloSdk.getToggle(name)));
        listener.onToggle(ApolloSdk.getToggle(name));
    }
}
