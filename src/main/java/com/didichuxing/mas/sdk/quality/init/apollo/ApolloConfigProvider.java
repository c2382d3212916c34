/*
 * Adapts Apollo toggles to ConfigProvider. isEnabled asks the named toggle whether it allows.
 * getValue reads a parameter from that toggle's experiment and falls back to the caller's default.
 * addListener forwards every Apollo toggle state change to the given listener.
 */
package com.didichuxing.mas.sdk.quality.init.apollo;

import com.didichuxing.apollo.sdk.ApolloExperiment;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.mas.sdk.quality.init.ConfigProvider;

/**
 * Apollo SDK 的 ConfigProvider 实现
 */
public class ApolloConfigProvider implements ConfigProvider {

    @Override
    public boolean isEnabled(String feature) {
        // No null check before allow(), unlike getValue; a null toggle here ends in a
        // NullPointerException.
        ApolloToggle toggle = ApolloSdk.getToggle(feature);
        return toggle.allow();
    }

    @Override
    public <T> T getValue(String feature, String key, T defaultValue) {
        ApolloToggle toggle = ApolloSdk.getToggle(feature);
        // An unknown feature yields a null toggle, so the caller's default comes back untouched.
        if (toggle == null) {
            return defaultValue;
        }

        ApolloExperiment experiment = toggle.getExperiment();
        // A toggle with no experiment has no parameters to read, so the default is returned here
        // as well.
        if (experiment == null) {
            return defaultValue;
        }

        return experiment.getParam(key, defaultValue);
    }

    @Override
    public void addListener(final ConfigChangeListener listener) {
        ApolloSdk.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                // The null check runs on each callback, so registering null is accepted and later
                // changes are then ignored.
                if (listener != null) {
                    listener.onConfigChanged();
                }
            }
        });
    }

    @Override
    public void removeListener(ConfigChangeListener listener) {
    }
}
