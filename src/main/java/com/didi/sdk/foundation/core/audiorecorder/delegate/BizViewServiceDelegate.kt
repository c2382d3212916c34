/*
 * Forwards permission card and settings dialog requests to the supplied view service, looked up
 * per call.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService

/**
 * 界面代理：没有界面服务时不显示卡片和弹窗
 */
class BizViewServiceDelegate(private val service: () -> BizViewService?) : BizViewService {
    /**
     * Both methods return null when no service is set.
     */
    override fun createPermissionFloatCardView(activity: FragmentActivity) =
        service()?.createPermissionFloatCardView(activity)

    override fun showPermissionSettingDialog(activity: FragmentActivity, onGoSetting: Runnable) =
        service()?.showPermissionSettingDialog(activity, onGoSetting)
}
