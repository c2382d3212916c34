package com.didi.nav.sdk.common.route;

/** Stand-in for the nav UI SDK's route contract. */
public interface NaviContract {
    interface Controller {
    }
}
