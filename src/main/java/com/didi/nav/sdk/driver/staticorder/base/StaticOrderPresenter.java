/*
 * Adapts the generic order presenter to static orders. It keeps the base class's construction and
 * listener storage, and reads the stored listener back as the extended static-order listener type.
 */
package com.didi.nav.sdk.driver.staticorder.base;

import com.didi.nav.sdk.NavigationContract;
import com.didi.nav.sdk.driver.order.base.BaseOrderCallbacks;
import com.didi.nav.sdk.driver.order.base.OrderPresenter;

public class StaticOrderPresenter extends OrderPresenter implements OrderCallbacks.Marker{
    public StaticOrderPresenter(NavigationContract.Delegate pNavigationDelegate){
        super(pNavigationDelegate);
    }

    @Override
    public void setListener(BaseOrderCallbacks.Listener pListener) {
        super.setListener(pListener);
    }

    // The inherited listener field is always the static-order variant here.
    protected OrderCallbacks.ExtendedListener getListener(){
        // This cast throws ClassCastException if setListener was given a listener that is not an
        // ExtendedListener, and a null listener passes through as null.
        return (OrderCallbacks.ExtendedListener)listener;
    }

    @Override
    public NavigationContract.Delegate getNavigationDelegate(){
        return navigationDelegate;
    }

    @Override
    protected Object getListenerObject() {
        return getListener();
    }
}
