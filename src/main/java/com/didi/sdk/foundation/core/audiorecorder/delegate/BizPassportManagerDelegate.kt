/*
 * Forwards account queries and login listeners to the supplied manager, looked up on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

/**
 * 账户代理：没有账户服务时视为未登录
 */
class BizPassportManagerDelegate(private val manager: () -> BizPassportManager?) : BizPassportManager {
    override fun isLoggedIn() = manager()?.isLoggedIn ?: false
    /**
     * A missing manager or null value becomes an empty string here and in the getters below, and
     * the business id becomes 0, so callers never see null.
     */
    override fun getUserToken(): String = manager()?.userToken ?: ""
    override fun getUserPhone(): String = manager()?.userPhone ?: ""
    override fun getUserId(): String = manager()?.userId ?: ""
    override fun getUserBusinessId() = manager()?.userBusinessId ?: 0
    override fun getCountryCode(): String = manager()?.countryCode ?: ""
    /**
     * Without a manager the listener is dropped.
     */
    override fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        manager()?.addLoginStateChangedListener(listener)
    }
    override fun removeLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        manager()?.removeLoginStateChangedListener(listener)
    }
}
