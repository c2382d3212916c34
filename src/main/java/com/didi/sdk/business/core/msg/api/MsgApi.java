/*
 * Service contract for the message module, covering tag objects, the tab list and push callbacks.
 * The @ServiceProvider annotation lets the foundation SPI loader supply an implementation, which
 * MsgApiDelegate loads and forwards to.
 */
package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener;
import com.didi.sdk.business.core.msg.api.config.ArmAllTag;
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.config.KfTag;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.List;

@ServiceProvider
public interface MsgApi {

    void setHhTag(MsgCenterConfig tag);

    IBusinessFunction getKfArmAllTag();

    ArmAllTag getArmAllTag();

    KfTag getKfTag();

    /**
     * Pairs with getPageList; which list a later read returns depends on the implementation.
     */
    void setPageList(List<PagerInfo.Tab> TabList);

    List<PagerInfo.Tab> getPageList();

    /**
     * Callbacks are registered here and taken away through removeCallback with the same listener.
     */
    void setCallback(DmcDiPushListener<?> callback);

    void removeCallback(DmcDiPushListener<?> callback);
}
