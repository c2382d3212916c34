/*
 * Picks the popup source text from a remote toggle. If use_service is 1, a non-empty server value
 * is returned. Otherwise the zx_act_main_part template is used, with {AppName} replaced by the app
 * name. An empty string is returned when the toggle is off or the template is empty.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApolloConfigManager

object HomeMarketPopupUtil {

    private const val KFDRIVER_POP_SOURCE_CONFIG = "hhdriver_pop_source_config"

    fun getSourceTxt(serverSource: String?): String {
        val config = ApolloConfigManager.getInstance().getToggle(KFDRIVER_POP_SOURCE_CONFIG)
        if (config.allow()) {
            val useService =
                config.experiment.getParam("use_service", 0)
            if (useService == 1) {//优先使用服务端下发的
                if (!serverSource.isNullOrEmpty()) {
                    return serverSource
                }
            }
            //后台无下发，或者优先使用默认，需要读自定义配置
            val zxActMainPart =
                config.experiment.getParam("zx_act_main_part", "")
            if (!zxActMainPart.isNullOrEmpty()) {
                val appName = ApiConfig.getInstance().appName
                return zxActMainPart.replace("{AppName}", appName)
            }
        }
        return ""
    }

}
