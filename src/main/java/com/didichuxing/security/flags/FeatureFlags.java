/*
 * Reports a feature switch that is hard-wired on: isEnabled always returns true.
 */
package com.didichuxing.security.flags;

public class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
