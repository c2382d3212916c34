package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfoHolder
import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult
import com.didi.sdk.business.core.sfc.home.model.uimodel.ConfirmListType
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog

/**
 * 邀请口播抢单管理类
 * 1. 监听事件
 * 2. 抢单请求
 * 3.启动座位页面
 */
object OrderInviteManager {

    /**
     * Forwards each confirm-dialog selection straight to startCarAndSeat with the same holder and
     * callback; a null car item passes a null car id, while the seat id is always required.
     */
    private class StartCarAndSeatListener(private val confirmInfoHolder: ConfirmInfoHolder, private val startCallback: StartCallback?) : SFCTravelConfirmDialog.OnSelectConfirmChangedListener {
        override fun onChanged(carItem: ConfirmListType.CarItem?, seatItem: ConfirmListType.SeatItem, display: String) {
            startCarAndSeat(confirmInfoHolder, carItem?.confirmCarItem?.carId, seatItem.seatId, startCallback)
        }
    }

    /**
     * Succeeded, canceled and already-strived outcomes all go through handleStriveResult; only
     * another driver's result is reduced to its order id, and a null result yields a null id.
     */
    private class InviteStriveCallback : SFCInviteOrderStriver.Callback {
        override fun onStriveSucceed(result: SFCInviteOrderStriveResult?) = handleStriveResult(result)
        override fun onGetOtherStriveResult(result: SFCInviteOrderStriveResult?) = handleOrderId(result?.orderID)
        override fun onOrderCanceled(result: SFCInviteOrderStriveResult?) = handleStriveResult(result)
        override fun onOrderStrived(result: SFCInviteOrderStriveResult?) = handleStriveResult(result)
    }
}
