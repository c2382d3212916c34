package com.didi.sdk.business.core.msg.api

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.DmcApiWrapper
import com.didi.sdk.business.core.msg.api.config.ArmAllTag
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction
import com.didi.sdk.business.core.msg.api.config.KfTag
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.model.PagerInfo

/**
 * The message centre behind [MsgApiDelegate]: keeps the host's config and the box's tabs, and
 * hands message listeners to the DMC push.
 */
class MsgApiImpl : MsgApi {

    /**
     * Companion state, so every instance shares the config and the tabs.
     */
    companion object {
        /** The config the host set last; the message box pages and cards come from it. */
        @JvmStatic
        var config: MsgCenterConfig? = null
            private set
        private var pageList: List<PagerInfo.Tab>? = null
    }

    override fun setHhTag(tag: MsgCenterConfig?) {
        // Null clears the config, and getKfArmAllTag() then returns null.
        config = tag
    }

    override fun getKfArmAllTag(): IBusinessFunction? = config?.businessFunction

    /**
     * No tag of this kind is kept, so both getters always return null.
     */
    override fun getArmAllTag(): ArmAllTag? = null

    override fun getKfTag(): KfTag? = null

    override fun setPageList(TabList: List<PagerInfo.Tab>?) {
        pageList = TabList
    }

    override fun getPageList(): List<PagerInfo.Tab>? = pageList

    override fun setCallback(callback: DmcDiPushListener<*>?) {
        // Listeners go to the shared DMC wrapper, not to this object.
        DmcApiWrapper.getInstance().addCallback(callback)
    }

    override fun removeCallback(callback: DmcDiPushListener<*>?) {
        DmcApiWrapper.getInstance().removeCallback(callback)
    }
}
