/*
 * Carries the Application and the toast style number used to set up toasts. The build block fills
 * a Builder with chained setters, and build() creates the config.
 */
package com.didi.sdk.business.api.model.toast

import android.app.Application

/**
 * Toast 初始化参数
 */
class ToastConfig(val app: Application, @ToastStyle val toastStyle: Int) {

    companion object {
        inline fun build(block: Builder.() -> Unit): ToastConfig {
            return Builder().apply(block).build()
        }
    }

    class Builder {
        private lateinit var app: Application
        /**
         * Defaults to HH when toastStyle is never called.
         */
        @ToastStyle
        private var toastStyle: Int = ToastStyle.HH
        /**
         * 设置 Application 对象
         */
        fun app(app: Application): Builder {
            this.app = app
            return this
        }

        /**
         * 设置UI样式的编号
         */
        fun toastStyle(@ToastStyle toastStyle: Int): Builder {
            this.toastStyle = toastStyle
            return this
        }

        fun build(): ToastConfig {
            // Throws if app was never called, because app is lateinit.
            return ToastConfig(app, toastStyle)
        }
    }
}
