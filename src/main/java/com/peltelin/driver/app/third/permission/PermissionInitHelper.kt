/*
 * Sets up EventRegistry with a permission config for business id 2. Its listener pushes the
 * current online state to CarStatusApi whenever permissions change.
 */
package com.peltelin.driver.app.third.permission

import android.app.Application
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.PermissionConfig
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * 权限初始化
 */
object PermissionInitHelper {

    @JvmStatic
    fun init(app: Application) {
        EventRegistry.getInstance().init(
            PermissionConfig.Builder().setApplication(app)
                .setBusinessId(2)
                .setListener(object : PermissionConfig.Listener {
                    override fun onPermissionChanged() {
                        // The state is read fresh from OnlineStateBusinessServiceProvider at each
                        // change, not cached at init.
                        CarStatusApi.getInstance().updateOnlineState(OnlineStateBusinessServiceProvider.getOnlineState())
                    }
                })
                .build()
        )
    }
}
