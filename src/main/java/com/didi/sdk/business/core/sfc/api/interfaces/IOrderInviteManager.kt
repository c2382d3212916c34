package com.didi.sdk.business.core.sfc.api.interfaces

import com.didi.sdk.business.core.sfc.api.model.InviteParam

/**
 * Unregister listeners you register to avoid keeping them past their owner's lifetime;
 * inviteAndJumpTravelDetail accepts a null param and an optional one-shot listener.
 */
interface IOrderInviteManager {
    /**
     * 调邀约接口并跳转到行前/行中页
     * @param param 调用邀约接口必要参数
     * @param listener 邀约结果回调
     */
    fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener? = null)

    /**
     * 邀约结果回调
     * @param listener 注册回调
     */
    fun registerInviteResultListener(listener: IOnInviteResultListener)

    /**
     * 移除邀约回调
     * @param listener 移除回调
     */
    fun unregisterInviteResultListener(listener: IOnInviteResultListener)
}
