/*
 * The business side builds its own call view from a SecurityCallEntity and returns an
 * ICallIngInterface.
 */
package com.didi.sdk.business.core.smartcall.api.config

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * 业务方自提供View 接口
 */
interface ICreateSmartCallView {
    fun createSmartCallView(securityCallEntity: SecurityCallEntity): ICallIngInterface
}
