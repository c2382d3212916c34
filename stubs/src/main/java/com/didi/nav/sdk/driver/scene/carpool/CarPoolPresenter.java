package com.didi.nav.sdk.driver.scene.carpool;

import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's CarPool page presenter. */
public class CarPoolPresenter extends BasePresenter {
    public final CarPoolView view;

    public CarPoolPresenter(CarPoolView view) {
        this.view = view;
    }
}
