package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener
import com.didi.sdk.business.core.sfc.api.interfaces.IOrderInviteManager
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfoHolder
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult
import com.didi.sdk.business.core.sfc.home.model.uimodel.ConfirmListType
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 邀请口播抢单管理类
 * 1. 监听事件
 * 2. 抢单请求
 * 3.启动座位页面
 */
object OrderInviteManager : IOrderInviteManager {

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

    /** Told whether the invite of an order goes on; [errmsg] is the server's reason when it gave one. */
    interface Listener {
        fun onResult(oid: String, success: Boolean, errmsg: String? = null)
    }

    /** The listener of an invite started from an order card. */
    interface StartCallback : Listener

    /** A failed step ends the invite: its reason is shown and [listener] told. */
    private class InviteStepCallback(private val listener: IOnInviteResultListener?) : StartCallback {
        override fun onResult(oid: String, success: Boolean, errmsg: String?) {
            if (!success) {
                DebugLogger.getInstance().showToast(errmsg ?: getFailText())
                listener?.onInviteError()
            }
        }
    }

    private val scope = MainScope()
    private val resultListeners = mutableListOf<IOnInviteResultListener>()
    private var pendingListener: IOnInviteResultListener? = null
    private var invitingOrderId: String? = null

    /**
     * Invites the order of [confirmInfoHolder]: the driver confirms the seats, then picks the
     * departure time, and the invite goes out; a failure on the way reaches [listener].
     */
    fun confirm(confirmInfoHolder: ConfirmInfoHolder, listener: IOnInviteResultListener?) {
        pendingListener = listener
        if (confirmInfoHolder.startCityId == null) {
            confirmInfoHolder.startCityId = CityLocationProvider.getInstance().getCityId()
        }
        SFCTravelConfirmDialog.show(StartCarAndSeatListener(confirmInfoHolder, InviteStepCallback(listener)))
    }

    /** With the car and seats chosen, fetches the departure times the order allows and offers them. */
    private fun startCarAndSeat(confirmInfoHolder: ConfirmInfoHolder, carId: String?, seatId: Int, startCallback: StartCallback?) {
        val oid = confirmInfoHolder.orderId
        invitingOrderId = oid
        val listener: Listener = startCallback ?: InviteStepCallback(null)
        BusinessLoading.getInstance().showLoading()
        scope.launch(block = DialogInfoRequest(oid, TimeDialogInfoHandler(listener, oid, confirmInfoHolder, seatId, carId)))
    }

    /** Sends the invite of the order being invited with [params]. */
    fun dispatchInvite(params: InviteParams) {
        BusinessLoading.getInstance().showLoading()
        SFCInviteOrderStriver(invitingOrderId, params, InviteStriveCallback()).strive()
    }

    override fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener?) {
        if (param == null) {
            listener?.onInviteError()
            return
        }
        pendingListener = listener
        dispatchInvite(param)
    }

    override fun registerInviteResultListener(listener: IOnInviteResultListener) {
        if (listener !in resultListeners) resultListeners += listener
    }

    override fun unregisterInviteResultListener(listener: IOnInviteResultListener) {
        resultListeners -= listener
    }

    /** Taken now or before by this driver: the travel it joined opens; otherwise the reason shows. */
    private fun handleStriveResult(result: SFCInviteOrderStriveResult?) {
        BusinessLoading.getInstance().dismissLoading()
        val status = result?.data?.status
        val travelId = result?.data?.travelId
        if ((status == 1 || status == 4) && !travelId.isNullOrEmpty()) {
            finishInvite(true)
            SFCTravelBeforeDetailActivity.start(AppContextProvider.getInstance().topActivity(), travelId, result.orderID)
        } else {
            DebugLogger.getInstance().showToast(result?.errmsg?.takeIf { it.isNotEmpty() } ?: getFailText())
            finishInvite(false)
        }
    }

    /** Another driver has the order (or no answer came): the invite failed. */
    private fun handleOrderId(orderId: String?) {
        BusinessLoading.getInstance().dismissLoading()
        DebugLogger.getInstance().showToast(R.string.hh_sfc_invite_taken)
        finishInvite(false)
    }

    private fun finishInvite(success: Boolean) {
        val listeners = resultListeners.toList() + listOfNotNull(pendingListener)
        pendingListener = null
        invitingOrderId = null
        listeners.forEach { if (success) it.onInviteFinish() else it.onInviteError() }
    }

    private fun getFailText() = AppContextProvider.getInstance().getContext().getString(R.string.hh_sfc_invite_fail)
}
