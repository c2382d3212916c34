package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.NavigationContract;
import com.didi.nav.sdk.common.BasePresenter;

/** Stand-in for the nav UI SDK's order page presenter: keeps its navigation delegate and listener. */
public abstract class OrderPresenter extends BasePresenter {
    protected NavigationContract.Delegate navigationDelegate;
    protected BaseOrderCallbacks.Listener listener;

    public OrderPresenter(NavigationContract.Delegate navigationDelegate) {
        this.navigationDelegate = navigationDelegate;
    }

    public void setListener(BaseOrderCallbacks.Listener listener) {
        this.listener = listener;
    }

    public NavigationContract.Delegate getNavigationDelegate() {
        return navigationDelegate;
    }

    protected abstract Object getListenerObject();
}
