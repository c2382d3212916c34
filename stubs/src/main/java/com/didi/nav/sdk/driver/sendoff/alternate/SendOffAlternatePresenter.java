package com.didi.nav.sdk.driver.sendoff.alternate;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's SendOffAlternate page presenter. */
public class SendOffAlternatePresenter extends BasePresenter {
    public final SendOffAlternateView view;
    public final String orderId;
    public final int orderStage;

    public SendOffAlternatePresenter(SendOffAlternateView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
