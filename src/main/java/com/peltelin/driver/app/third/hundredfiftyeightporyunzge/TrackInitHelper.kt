/*
 * Initializes the OmegaTracker singleton at app start. When OmegaConfigProvider returns a config,
 * that config is used. Otherwise a config is built from the BusinessEnv hosts and an InfoProvider
 * backed by ApiConfig. Both branches then put source_type 2 into common info, so that value is set
 * whichever config was used.
 */
package com.peltelin.driver.app.third.hundredfiftyeightporyunzge

import android.app.Application
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaConfigProvider
import com.didi.sdk.business.api.OmegaTracker

object TrackInitHelper {

    /**
     * Reported as the virtual package name only in the hand-built fallback config.
     */
    private const val OMEGA_VIRTUAL_PACKAGE_NAME: String = "com.peltelin.driver.fictitious"

    @JvmStatic
    fun init(app: Application) {
        // A null result is the only case that leads to the hand-built config in the else branch.
        val omegaTrackerInfo = OmegaConfigProvider.getInstance()
            .getConfig(app)
        // 初始化Omega的所有信息
        if (omegaTrackerInfo != null) {
            OmegaTracker.getInstance()
                .init(omegaTrackerInfo)
            // 设置commonInfo
            OmegaTracker.getInstance()
                .putCommonInfo("source_type", 2)
        } else {
            // 设置Omega的各个数据
            OmegaTracker.getInstance()
                .init(
                    OmegaConfig.Builder()
                        .setApplication(app)
                        .setMasHost(BusinessEnv.getInstance().masHost)
                        .setOmegaHost(
                            BusinessEnv.getInstance().getOmegaHost()
                        )
                        .setInfoProvider(object :
                            OmegaConfig.InfoProvider {
                            // Returns this constant rather than app.packageName; the package name
                            // is supplied separately by getPackageName below.
                            override fun getVirtualPackageName(): String {
                                return OMEGA_VIRTUAL_PACKAGE_NAME
                            }

                            override fun getExtra(): String {
                                return ""
                            }

                            override fun getPackageName(): String {
                                // Read from ApiConfig on each call rather than captured at init,
                                // so a later change in ApiConfig is what later calls return.
                                return ApiConfig.getInstance()
                                    .packageName
                            }

                            override fun getCompanyId(): String {
                                return ApiConfig.getInstance()
                                    .companyId
                            }
                        })
                        .build()
                )
            // 设置commonInfo
            OmegaTracker.getInstance()
                .putCommonInfo("source_type", 2)
        }

    }
}
