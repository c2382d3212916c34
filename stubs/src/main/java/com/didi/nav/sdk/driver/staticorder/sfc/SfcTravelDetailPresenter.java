package com.didi.nav.sdk.driver.staticorder.sfc;

import com.didi.nav.sdk.common.BasePresenter;
import android.graphics.Rect;

/** Stand-in for the nav UI SDK's SfcTravelDetail page presenter. */
public class SfcTravelDetailPresenter extends BasePresenter {
    public final SfcTravelDetailView view;
    public final String orderId;
    public final int orderStage;

    public SfcTravelDetailPresenter(SfcTravelDetailView view, String orderId, int orderStage, Rect bestView) {
        this.view = view;
        this.orderId = orderId;
        this.orderStage = orderStage;
    }
}
