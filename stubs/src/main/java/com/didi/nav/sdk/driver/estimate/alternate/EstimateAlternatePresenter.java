package com.didi.nav.sdk.driver.estimate.alternate;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's EstimateAlternate page presenter. */
public class EstimateAlternatePresenter extends BasePresenter {
    public final EstimateAlternateView view;
    public final String orderId;
    public final int orderStage;

    public EstimateAlternatePresenter(EstimateAlternateView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
