package com.didi.sdk.business.core.sfc.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager

/** What the carpool module offers the rest of the app; found through the service registry. */
interface SFCBusinessServiceProvider {
    fun getHomeFragment(): Fragment

    fun startInviteMoreActivity(context: Context?, travelId: String?)

    fun getOrderInviteManager(): OrderInviteManager

    fun refreshSFCCityCache()

    fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?)
}
