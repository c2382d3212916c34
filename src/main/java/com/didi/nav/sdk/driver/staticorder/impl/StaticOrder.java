/*
 * Provides a BaseOrder marked as OrderContract.Order, passing the navigation adapter straight to
 * the superclass constructor.
 */
package com.didi.nav.sdk.driver.staticorder.impl;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.base.BaseOrder;

public class StaticOrder extends BaseOrder implements OrderContract.Order{
    public StaticOrder(NavigationAdapter adapter) {
        super(adapter);
    }
}
