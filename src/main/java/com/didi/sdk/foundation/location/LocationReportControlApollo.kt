/*
 * Holds a remote switch for background location reporting, kept current by an observer registered
 * when the object is first accessed.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.ApolloConfigManager
import com.didichuxing.apollo.sdk.ApolloToggle

/**
 * @description: 定位上报相关Apollo后台配置
 *
 **/
object LocationReportControlApollo {

    private var backgroundReportSwitch: Boolean = true

    init {
        ApolloConfigManager.getInstance().observeSwitch(
            "hhdriver_background_location_report_switch", true, this::updateBackgroundReportSwitch)
    }

    private fun updateBackgroundReportSwitch(apolloToggle: ApolloToggle?) {
        // A null toggle turns reporting off, even though the field starts out true.
        backgroundReportSwitch = apolloToggle?.allow() ?: false
    }

    fun getBackgroundLocationReportApollo(): Boolean {
        return backgroundReportSwitch
    }

}
