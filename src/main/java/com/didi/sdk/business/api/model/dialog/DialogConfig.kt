/*
 * Carries the Application and the optional Callback used to set up dialogs. It can be built
 * directly, or through the build block, which fills a Builder with chained setters before build()
 * creates the config.
 */
package com.didi.sdk.business.api.model.dialog

import android.app.Activity
import android.app.Application
import com.didi.sdk.business.api.DialogServiceProvider

/**
 * 弹窗初始化参数
 */
class DialogConfig(val app: Application, val callback: Callback?) {

    companion object {
         /**
          * Runs the block on a new Builder, then builds. The block must call app, because build()
          * reads the lateinit app and throws if app was never set.
          */
         inline fun build(block: Builder.() -> Unit): DialogConfig {
            return Builder().apply(block).build()
        }
    }

    class Builder {
        private lateinit var app: Application
        /**
         * Stays null if callback is never called, so the config then has no callback.
         */
        private var callback: DialogConfig.Callback? = null
        /**
         * 设置 Application 对象
         */
        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        fun callback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        fun build(): DialogConfig {
            return DialogConfig(app, callback)
        }
    }

    /**
     * 弹窗事件的回调
     */
    interface Callback {

        /**
         * 弹窗的按钮事件回调
         */
        fun handleButtonSchemeClick(activity: Activity, buttonInfo : DialogServiceProvider.DialogInfo.DialogButtonInfo)

        fun notifyDialogAction(params: Map<String, Any?>)
    }
}
