package com.didi.sdk.business.api

import android.app.Application

/** What the React Native pages are set up with: the application and the params of their requests. */
class DRNConfig private constructor(val application: Application, val params: Params?) {

    class Builder {
        private var params: Params? = null

        /**
         * Params may stay null; DRNConfig.params is then null too.
         */
        fun setParams(params: Params?) = apply { this.params = params }

        /**
         * The application is the one required value and is given at build time, not set on the
         * builder.
         */
        fun build(application: Application) = DRNConfig(application, params)
    }

    /** The environment params, and the providers of the empty and the common params. */
    class Params private constructor(
        val envParams: Map<String, Any?>?,
        val emptyParamsProvider: (() -> Map<String, Any?>?)?,
        val commonParamsProvider: (() -> Map<String, Any?>?)?
    ) {
        class Builder {
            private var envParams: Map<String, Any?>? = null
            private var emptyParamsProvider: (() -> Map<String, Any?>?)? = null
            private var commonParamsProvider: (() -> Map<String, Any?>?)? = null

            /**
             * The map is stored as given, not copied: later changes to a mutable map show through.
             */
            fun setEnvParams(envParams: Map<String, Any?>?) = apply { this.envParams = envParams }

            /**
             * The provider is stored, not called, so its map is built each time a reader invokes
             * it.
             */
            fun setEmptyParamsProvider(provider: () -> Map<String, Any?>?) = apply { emptyParamsProvider = provider }

            fun setCommonParamsProvider(provider: () -> Map<String, Any?>?) = apply { commonParamsProvider = provider }

            fun build() = Params(envParams, emptyParamsProvider, commonParamsProvider)
        }
    }
}
