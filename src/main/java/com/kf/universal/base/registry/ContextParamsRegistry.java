/*
 * Keeps one ContextParamsProvider in a static field shared process-wide; it is null until set, and
 * each set replaces the last.
 */
package com.kf.universal.base.registry;

import com.kf.universal.base.bridge.provider.ContextParamsProvider;

public class ContextParamsRegistry {
    private static ContextParamsProvider provider;

    public static ContextParamsProvider getProvider() {
        return provider;
    }

    public static void setProvider(ContextParamsProvider myProvider) {
        provider = myProvider;
    }
}
