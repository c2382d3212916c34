package com.didi.sdk.business.core.sfc.home.view.binder

import com.didi.sdk.business.core.sfc.home.view.viewholder.OrderItemHolder

/** The passenger order card of the order lists, as the order tab names its binder. */
typealias PassengerCardBinder = OrderItemHolder
