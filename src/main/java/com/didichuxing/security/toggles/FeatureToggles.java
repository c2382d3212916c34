/*
 * Reports a feature switch that is hard-wired on: isEnabled always returns true.
 */
package com.didichuxing.security.toggles;

public class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
