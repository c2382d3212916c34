/*
 * Business-side callback that shows its own notification-permission prompt when invoked.
 */
package com.didi.sdk.business.core.smartcall.api.config

/**
 * 业务方通知权限弹窗接口
 */
interface IOpenNotification {
    fun openNotification()
}
