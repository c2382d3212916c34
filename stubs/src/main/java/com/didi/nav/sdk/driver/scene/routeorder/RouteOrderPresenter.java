package com.didi.nav.sdk.driver.scene.routeorder;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's RouteOrder page presenter. */
public class RouteOrderPresenter extends BasePresenter {
    public final RouteOrderView view;
    public final String orderId;
    public final int orderStage;

    public RouteOrderPresenter(RouteOrderView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
