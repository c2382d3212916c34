package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.ResourceUtils

/**
 * 提示打开通知设置失败。
 *
 * Shows the tip that opening the notification settings failed.
 */
internal object ShowSettingFailTip : () -> Unit {
    /**
     * Only shows a tip with the localized string; no retry or navigation follows from here.
     */
    override fun invoke() {
        DebugLogger.getInstance().showTip(ResourceUtils.getString(R.string.hh_home_notification_open_setting_fail_tip))
    }
}
