package com.didi.drn.core

import android.content.Context
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.instancepool.DRNInstanceCacheManager
import com.didi.drn.util.Logger
import com.facebook.react.ReactHost
import com.facebook.react.runtime.DRNReactHostDelegate

/**
 * Makes the React hosts pages run on and keeps the requests whose host became ready.
 */
internal class DRNReactHostCreateHelper {

    /** A new host, already starting its React context. */
    fun createReactHost(application: Context, info: DRNInstanceInfo): ReactHost? {
        Logger.log(TAG, "create ReactHost for ${info.config.moduleName}")
        // The host is started here, so callers get one already starting; this never returns null,
        // though the type allows it.
        return DRNReactHostDelegate(application).also { it.start() }
    }

    fun onReactHostReady(info: DRNInstanceInfo) {
        Logger.log(TAG, "ReactHost ready for ${info.config.moduleName}")
        // Only requests whose host is ready are cached.
        DRNInstanceCacheManager.cacheReactInstance(info)
    }

    private companion object {
        const val TAG = "DRNReactHostCreateHelper"
    }
}
