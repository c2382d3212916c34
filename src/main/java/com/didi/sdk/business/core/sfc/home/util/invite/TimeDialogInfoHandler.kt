/*
 * Checks a fetched time-picker response. If the response is usable, it shows the departure time
 * picker; if not, it logs the reason and reports failure for this order to the listener. It has
 * the same signature as the block TimePickerResponseCallback calls, so a fetch whose callback it
 * handles ends in either the picker or one failure report. The first and last departure times
 * bound the range, and a picker start later than the last time counts as failure.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfoHolder
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.widget.SFCTimePicker
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getString

class TimeDialogInfoHandler(
    private val listener: OrderInviteManager.Listener,
    private val oid: String,
    private val param: ConfirmInfoHolder?,
    private val seatCount:Int ?,
    private val gvid:String?
) : (SFCTimePickerResponse.Data?, String?) -> Unit {

    override fun invoke(timeDialogInfo: SFCTimePickerResponse.Data?, errmsg: String?) {
       handleDialogInfo(timeDialogInfo,errmsg)
    }
     fun handleDialogInfo(timeDialogInfo: SFCTimePickerResponse.Data?, errmsg: String?){
        // Null data means the fetch failed, so the server message is passed on; the later checks
        // report failure with no message.
        if (timeDialogInfo == null) {
            ApiLogger.getInstance().info(
                "InviteTravelManager",
                "invite fail: call dGetSfcTimePicker api fail"
            )
            listener.onResult(oid, false, errmsg)
            return
        }
        // A null or empty list gives a null start and end, which the null check below catches.
        // A one-element list gives equal start and end.
        val startTime: Long? = timeDialogInfo.departureTimes?.firstOrNull()
        val endTime: Long? = timeDialogInfo.departureTimes?.lastOrNull()
        if (startTime == null || endTime == null){
            ApiLogger.getInstance().info(
                "InviteTravelManager",
                "invite fail: departureRange start or end is null"
            )
            listener.onResult(oid, false)
            return
        }
        // The list is used in the order given, not sorted: for [1800, 1200], start 1800 is greater
        // than end 1200, so the invite fails.
        if (startTime > endTime){
            ApiLogger.getInstance().info(
                "InviteTravelManager",
                "invite fail: departureRange start > end"
            )
            listener.onResult(oid, false)
            return
        }
        // the picker's own start must not lie after the last departure time
        if (timeDialogInfo.range?.start?.let { start ->
                start > endTime}== true){
            ApiLogger.getInstance().info(
                "InviteTravelManager",
                "invite fail: departureRange start > end"
            )
            listener.onResult(oid, false)
            return
        }
        // A null or empty server title falls back to the local string resource.
        val title =  if (!StringUtils.isEmpty(timeDialogInfo.info?.title )){
               timeDialogInfo.info?.title
        }else{
            getString(R.string.hh_sfc_home_departure_time_invite_title)
        }
        // The picker opens at the server default time and start, and the time the user picks goes
        // to SelectTimeListener with this order's data.
        SFCTimePicker.show(
            SFCTimePicker.Params(title,timeDialogInfo.range?.defaultTime,timeDialogInfo.info?.subTitle,timeDialogInfo.departureTimes,null,timeDialogInfo.range?.start),
            null,
            SelectTimeListener(listener, oid, param,seatCount,gvid ))
        return
    }
}
