/*
 * Acts on a time picked in the departure picker. If an order is already in the broadcast-order
 * cache, the invite is reported to the listener as failed. Otherwise the picked time, the seat
 * count, gvid and the confirm-info cities and POIs form the InviteParams that OrderInviteManager
 * dispatches.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfoHolder
import com.didi.sdk.business.core.sfc.home.widget.SFCTimePicker

 class SelectTimeListener(
     private val listener: OrderInviteManager.Listener,
     private val oid: String,
     private val param: ConfirmInfoHolder?,
     private val seatCount:Int?,
     private val gvid:String?
 ) : SFCTimePicker.OnSelectTimeChangedListener {
     override fun onChanged(time: Long, displayName: String) {
         // an order already held in the cache conflicts with the invite
         if (BroadOrderApi.getInstance().getCache().order != null) {
             ApiLogger.getInstance().info(
                 "InviteTravelManager",
                 "invite fail: ordercache isn't null，grab order conflict"
             )
             // Failure here passes no error message, unlike a failed fetch.
             listener.onResult(oid, false)
             return
         }

         // A null param leaves all four city and POI ids null, while the picked time is always
         // set.
         val inviteParams = InviteParams(
             param?.startCityId, param?.endCityId, time,
             seatCount, gvid,param?.startPoiId, param?.endPoiId)
         OrderInviteManager.dispatchInvite(inviteParams)
     }

}
