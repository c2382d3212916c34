package com.didi.nav.sdk.driver.staticorder.trip;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's Trip page presenter. */
public class TripPresenter extends BasePresenter {
    public final TripView view;
    public final String orderId;
    public final int orderStage;

    public TripPresenter(TripView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
