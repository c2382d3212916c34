package com.didi.nav.sdk.driver.scene.wait;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's Wait page presenter. */
public class WaitPresenter extends BasePresenter {
    public final WaitView view;
    public final String orderId;
    public final int orderStage;

    public WaitPresenter(WaitView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
