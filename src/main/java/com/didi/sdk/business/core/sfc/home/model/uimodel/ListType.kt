package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.view.banner.HhBannerView

/** What the carpool cards bind: a banner, the platform rules, an order card. */
interface ListType {
    interface Banner : ListType {
        /**
         * Nullable, so a banner must handle having no items.
         */
        fun getBannerItems(): List<HhBannerView.BannerItemData>?
    }

    interface PlatformRules : ListType {
        val rules: List<SFCIndexResponse.Rule>?
    }

    interface OrderItem : ListType {
        /**
         * Null when the item has no card to show.
         */
        val passengerCard: SFCOrderResponse.PassengerCard?
    }
}
