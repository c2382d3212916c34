/*
 * Static-order view that reuses the base order view built from the navigation adapter and also
 * serves as an order-callbacks listener.
 */
package com.didi.nav.sdk.driver.staticorder.base;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.base.OrderView;

public class StaticOrderView extends OrderView implements OrderCallbacks.Listener {
    public StaticOrderView(NavigationAdapter pNavigationAdapter){
        super(pNavigationAdapter);
    }
}
