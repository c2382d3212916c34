package com.didi.nav.sdk.driver.staticorder.cruise;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's Cruise page presenter. */
public class CruisePresenter extends BasePresenter {
    public final CruiseView view;
    public final String orderId;
    public final int orderStage;

    public CruisePresenter(CruiseView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
