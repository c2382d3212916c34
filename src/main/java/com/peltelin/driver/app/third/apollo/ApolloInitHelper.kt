/*
 * Sets up the remote config manager for one namespace and keeps it in step with driver login. init
 * first registers this object for login-state changes, then configures the manager with the app
 * context, base URL, namespace and a parameter provider.
 */
package com.peltelin.driver.app.third.apollo

import android.app.Application
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApolloConfig
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.DeviceInfoProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider

object ApolloInitHelper : DriverInfoServiceProvider.LoginStateChangedListener {

    private const val NAMESPACE = "gulf_driver"
    private const val BASE_URL = "https://as.config-service.example/"

    @JvmStatic
    fun init(app: Application) {
        DriverInfoService.get().addLoginStateChangedListener(this)
        ApolloConfigManager.get().init(ApolloConfig.Builder()
            .context(app)
            .url(BASE_URL)
            .namespace(NAMESPACE)
            .paramsProvider {
                // Values are read each time the provider runs, so a refresh picks up the current
                // driver. A missing car level or city becomes an empty string, while pid is passed
                // as returned.
                linkedMapOf<String, Any?>(
                    "model" to DeviceInfoProvider.get().model,
                    "car_level" to (DriverInfoService.get().carLevel() ?: ""),
                    "registered_city" to (DriverInfoService.get().registeredCity() ?: ""),
                    "app_id" to ApiConfig.get().appId,
                    "company_id" to ApiConfig.get().companyId,
                    "package_name" to ApiConfig.get().packageName,
                    "pid" to DriverInfoService.get().pid()
                )
            }.build())
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        // Both login and logout trigger a refresh, since isLogin is not checked.
        ApolloConfigManager.get().refresh()
    }
}
