/*
 * Carries the Application for broad-order business setup, built through a block that configures a
 * Builder.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

class BroadOrderBusinessConfig(val app: Application) {
    companion object {
        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    class Builder {
        /**
         * As a lateinit property, build() throws if app() was never called first.
         */
        private lateinit var app: Application
        fun app(app: Application) = apply { this.app = app }
        fun build() = BroadOrderBusinessConfig(app)
    }
}
