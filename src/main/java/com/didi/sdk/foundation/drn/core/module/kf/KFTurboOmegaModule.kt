/*
 * Bridges JavaScript analytics calls to OmegaTracker through synchronous TurboModule methods.
 * trackEventSync reads an event name and an optional params map from the config, converts the
 * params to a Kotlin map, and records the event. getOmegaIdSync returns the tracker's id under
 * "omgId". Both methods reply with a map built by create from a code, a message and optional data.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboOmegaSpec
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.drn.MapConverter
import com.didi.sdk.foundation.drn.util.create
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap

/**
 * Description:TurboApi-埋点日志
 */
class KFTurboOmegaModule(reactContext: ReactApplicationContext?) : NativeTurboOmegaSpec(reactContext) {




    override fun trackEventSync(config: ReadableMap?): WritableMap {
        ApiLogger.getInstance().info("KFTurboOmegaModule trackEventSync() $config")

        return try {
            val eventID = config?.getString("event")
            val eventParams = config?.getMap("params")

            var params: Map<String?, Any?>? = null
            if (eventParams != null) {
                params = MapConverter.toHashMap(eventParams)
            }
            // This check runs after the params conversion. A failing conversion is therefore
            // reported through the catch branch even when the event name is also missing.
            if (eventID.isNullOrEmpty()) {
                return create(-1003, "eventId NullOrEmpty")
            }
            OmegaTracker.getInstance().trackEvent(eventID, params)
            create(0, "trackEvent success")
        } catch (e: Throwable) {
            create(-1003, "trackEvent ex ${e.message}")
        }
    }

    override fun getOmegaIdSync(config: ReadableMap?): WritableMap {
        ApiLogger.getInstance().info("KFTurboOmegaModule getOmegaIdSync() $config")
        // The id is read from the tracker on each call and is not cached.
        val data = Arguments.createMap()
        data.putString("omgId", OmegaTracker.getInstance().omegaId)
        return create(0, "", data)
    }

}
