package com.didi.nav.sdk.driver.estimate.standard;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's Estimate page presenter. */
public class EstimatePresenter extends BasePresenter {
    public final EstimateView view;
    public final String orderId;
    public final int orderStage;

    public EstimatePresenter(EstimateView view, String orderId, int orderStage) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
