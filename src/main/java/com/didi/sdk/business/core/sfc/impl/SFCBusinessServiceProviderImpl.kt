/*
 * Implements the SFC business service interface and registers it through the SPI annotation,
 * exposing this module's home fragment, order invitation, city cache and detail screens to callers
 * of that interface. Each method forwards straight to a singleton object or an activity start
 * helper. The class keeps no state of its own.
 */
package com.didi.sdk.business.core.sfc.impl

import android.content.Context

import androidx.fragment.app.Fragment

import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfoHolder
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.view.HomeFragmentHolder
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.business.core.sfc.util.SFCCityCache
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(SFCBusinessServiceProvider::class)
class SFCBusinessServiceProviderImpl : SFCBusinessServiceProvider {

    override fun getHomeFragment(): Fragment {
        return HomeFragmentHolder.getFragment()
    }

    override fun startInviteMoreActivity(context: Context?, travelId: String?) {
        // A null travelId becomes an empty string here, while startTravelDetailPage passes its
        // nulls through unchanged.
        SFCChooseOrderActivity.start(context, travelId ?: "")
    }

    /**
     * Returns the OrderInviteManager object itself, so every caller gets the same instance that
     * confirm also uses.
     */
    override fun getOrderInviteManager(): OrderInviteManager {
        return OrderInviteManager
    }

    override fun refreshSFCCityCache() {
        SFCCityCache.refresh()
    }

    override fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?) {
        SFCTravelBeforeDetailActivity.start(context, travelId, oid)
    }

    override fun confirm(confirmInfoHolder: ConfirmInfoHolder, listener: IOnInviteResultListener?) {
        OrderInviteManager.confirm(confirmInfoHolder, listener)
    }
}
