package com.didi.nav.sdk.driver.staticorder.base;

import com.didi.nav.sdk.common.BasePresenter;

/**
 * Page presenter of a played (replayed) order: the static order presenter it drives, the order
 * and its stage, and the map margins the order is shown within.
 */
public class PlayOrderPresenter extends BasePresenter {
    /**
     * All fields are final and package-private. A different order, stage or margin needs a new
     * presenter; classes in this package read the fields directly.
     */
    final StaticOrderPresenter orderPresenter;
    final String orderId;
    final int orderStage;
    /**
     * These three margins bound the area of the map the order is shown in.
     */
    final int mapBottomMargin;
    final int mapLeftMargin;
    final int mapRightMargin;

    public PlayOrderPresenter(StaticOrderPresenter orderPresenter, String orderId, int orderStage,
                              int mapBottomMargin, int mapLeftMargin, int mapRightMargin) {
        this.orderPresenter = orderPresenter;
        this.orderId = orderId;
        this.orderStage = orderStage;
        this.mapBottomMargin = mapBottomMargin;
        this.mapLeftMargin = mapLeftMargin;
        this.mapRightMargin = mapRightMargin;
    }
}
