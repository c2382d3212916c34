package com.didi.sdk.business.core.sfc.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfoHolder
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager

/** What the carpool module offers the rest of the app; found through the service registry. */
interface SFCBusinessServiceProvider {
    fun getHomeFragment(): Fragment

    /**
     * The context and travelId are nullable, so the implementation must handle either missing.
     */
    fun startInviteMoreActivity(context: Context?, travelId: String?)

    fun getOrderInviteManager(): OrderInviteManager

    fun refreshSFCCityCache()

    /**
     * The context, travelId and oid may each be null.
     */
    fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?)

    /** Invites the order of [confirmInfoHolder]; a failed invite reaches [listener]. */
    fun confirm(confirmInfoHolder: ConfirmInfoHolder, listener: IOnInviteResultListener?)
}
