/*
 * Bundles four optional collaborators for the message center into a read-only holder, assembled
 * through a mutable builder or the build block.
 */
package com.didi.sdk.business.core.msg.api.config

class MsgCenterConfig(
    val businessFunction: IBusinessFunction?,
    val msgData: IMsgData?,
    val cardFactory: ICardFactory?,
    val tracker: MsgTracker.ITrackerDelegate?) {
    companion object {
        /**
         * Runs the block against a fresh Builder and then builds, so any setter left uncalled
         * leaves its field null.
         */
        inline fun build(block: Builder.() -> Unit) = Builder().run {
            apply(block)
            build()
        }
    }

    class Builder {
        //业务功能改造
        private var mBusinessFunction: IBusinessFunction? = null
        //数据配置
        private var mMsgData: IMsgData? = null
        //卡片生产
        private var mCardFactory: ICardFactory? = null
        //埋点
        private var mTracker: MsgTracker.ITrackerDelegate? = null

        /**
         * Each setter returns the builder itself, so calls can be chained.
         */
        fun businessFunction(businessFunction: IBusinessFunction) = apply { this.mBusinessFunction = businessFunction }
        fun msgData(msgData: IMsgData) = apply { this.mMsgData = msgData }
        fun cardFactory(cardFactory: ICardFactory) = apply { this.mCardFactory = cardFactory }

        fun build() = MsgCenterConfig(mBusinessFunction, mMsgData, mCardFactory, mTracker)
    }

}
