package com.peltelin.driver.util

import com.didi.sdk.business.api.CacheFactory
import com.peltelin.driver.app.third.db.DbInitHelper

/** What a signed-out driver leaves behind: the app's own stored state is cleared. */
object ExitHelper {

    @JvmStatic
    fun clear() {
        // Clears the whole app store, the same one the preloader opens.
        CacheFactory.getInstance().create(DbInitHelper.APP_STORE).clear()
    }
}
