/*
 * Singleton that forwards getToggle to the ToggleProvider found by the SPI loader when the
 * instance is first made. It returns null when no provider is registered.
 */
package com.didi.sdk.business.core.msg.api;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class MsgModuleDelegate implements ToggleProvider {
    /**
     * Resolved once at construction and may be null; getToggle checks it before use.
     */
    private final ToggleProvider delegate = ServiceLoader.load(ToggleProvider.class).get();

    private MsgModuleDelegate() {
    }

    public static final MsgModuleDelegate getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final ToggleProvider.Toggle getToggle() {
        return this.delegate != null ? this.delegate.getToggle() : null;
    }

    private static final class Holder {
        static final MsgModuleDelegate INSTANCE = new MsgModuleDelegate();
    }
}
