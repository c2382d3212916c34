/*
 * Process-wide singleton that forwards every MsgApi call to whatever implementation the SPI loader
 * finds. The provider is looked up once, when the singleton is built, and never again. If no
 * provider exists, void methods do nothing and getters return null, so callers must handle null
 * results.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener;
import com.didi.sdk.business.core.msg.api.config.ArmAllTag;
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.config.KfTag;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.List;

public final class MsgApiDelegate implements MsgApi {
    /**
     * Looked up once and may be null when no provider is registered; every method below checks it
     * before forwarding.
     */
    private final MsgApi delegate = ServiceLoader.load(MsgApi.class).get();

    private MsgApiDelegate() {
    }

    /**
     * The instance is made the first time Holder is touched, and JVM class initialization makes
     * that creation happen only once, even across threads.
     */
    public static final MsgApiDelegate getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void setHhTag(MsgCenterConfig tag) {
        if (this.delegate != null) {
            this.delegate.setHhTag(tag);
        }
    }

    @Override
    public final IBusinessFunction getKfArmAllTag() {
        // Returns null when no provider is loaded, not a default object.
        return this.delegate != null ? this.delegate.getKfArmAllTag() : null;
    }

    @Override
    public final ArmAllTag getArmAllTag() {
        return this.delegate != null ? this.delegate.getArmAllTag() : null;
    }

    @Override
    public final KfTag getKfTag() {
        return this.delegate != null ? this.delegate.getKfTag() : null;
    }

    @Override
    public final void setPageList(List<PagerInfo.Tab> TabList) {
        if (this.delegate != null) {
            this.delegate.setPageList(TabList);
        }
    }

    @Override
    public final List<PagerInfo.Tab> getPageList() {
        return this.delegate != null ? this.delegate.getPageList() : null;
    }

    @Override
    public final void setCallback(DmcDiPushListener<?> callback) {
        if (this.delegate != null) {
            this.delegate.setCallback(callback);
        }
    }

    @Override
    public final void removeCallback(DmcDiPushListener<?> callback) {
        if (this.delegate != null) {
            this.delegate.removeCallback(callback);
        }
    }

    /**
     * Holder exists only to delay creating the instance until getInstance first runs.
     */
    private static final class Holder {
        static final MsgApiDelegate INSTANCE = new MsgApiDelegate();
    }
}
