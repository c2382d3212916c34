/*
 * Handles pushed security-call messages. If the permission check fails, it reports a no-permission
 * status to the server through SmartCallingBiz and stops. Otherwise, unless SmartCallManager
 * already holds a security call, it enables the feature and stores the received entity.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.business.core.smartcall.api.SmartCallManager
import com.didi.sdk.foundation.tools.PermissionUtil

/**
 * 安抚通话数据监听类，通过Dmc下发，然后根据通话开启状态进行通话相关操作
 */
class SecurityCallDmcReceiver() :DmcDiPushListener<SecurityCallEntity> {

    /**
     * 收到消息
     */
    override fun onReceived(dmcMsg: DmcMsg<SecurityCallEntity>) {
        val entity = dmcMsg?.data ?: return
        //没麦允许，立即上报无权限通知服务端
        if (!PermissionUtil.hasPermission()) {
            SmartCallingBiz.uploadCallStatus(entity.getPhoneId(),
                    entity.getPhoneType(),
                    CallStatus.Status.NO_PERMISSION.getCode(),entity.getOid(), null)
            return
        }
        //已经有了安抚通话的数据，则不放数据
        if (SmartCallManager.getInstance().hasSecurityCall()) {
            // The entity already held wins, so later pushes are ignored and never overwrite it.
            return
        }

        SmartCallManager.getInstance().setSecurityCallEnabled(true)

        //保存数据
        SmartCallManager.getInstance().setSecurityCallEntity(entity)
    }

    override fun getTargetMsgTypes(): IntArray {
        // This is the only message type this listener declares interest in.
        return intArrayOf(990005)
    }
}
