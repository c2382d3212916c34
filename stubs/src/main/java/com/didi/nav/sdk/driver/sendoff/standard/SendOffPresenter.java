package com.didi.nav.sdk.driver.sendoff.standard;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's SendOff page presenter. */
public class SendOffPresenter extends BasePresenter {
    public final SendOffView view;
    public final String orderId;
    public final int orderStage;

    public SendOffPresenter(SendOffView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
