/*
 * Declares three interfaces: ExtendedCallback only re-types BaseOrderContract.Callback, and Marker
 * and Order declare nothing.
 */
package com.didi.nav.sdk.driver.staticorder.impl;

import com.didi.nav.sdk.driver.order.base.BaseOrderContract;

public interface OrderContract {
    public interface ExtendedCallback extends BaseOrderContract.Callback {}

    public interface Marker {

    }


    public interface Order {}
}
