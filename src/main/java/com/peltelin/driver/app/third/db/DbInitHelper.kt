package com.peltelin.driver.app.third.db

import android.app.Application
import com.didi.sdk.business.api.CacheFactory
import com.peltelin.driver.app.third.common.InitHelper

/**
 * The app's stored state: the key-value storage (set up by [InitHelper], which a second call
 * leaves as it is), and the app's own store opened before anything reads it.
 */
object DbInitHelper {

    const val APP_STORE = "hh_main_app"

    @JvmStatic
    fun init(app: Application) {
        // InitHelper runs first so that key-value storage exists before the store is created; a
        // second call there does nothing.
        InitHelper.init(app)
        CacheFactory.getInstance().create(APP_STORE)
    }
}
