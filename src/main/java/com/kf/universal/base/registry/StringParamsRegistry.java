/*
 * Keeps one StringParamsProvider in a static field shared process-wide; it is null until set, and
 * each set replaces the last.
 */
package com.kf.universal.base.registry;

import com.kf.universal.base.bridge.provider.StringParamsProvider;

public class StringParamsRegistry {
    private static StringParamsProvider provider;

    public static StringParamsProvider getProvider() {
        return provider;
    }

    public static void setProvider(StringParamsProvider myProvider) {
        provider = myProvider;
    }
}
