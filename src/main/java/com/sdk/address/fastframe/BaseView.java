package com.sdk.address.fastframe;

/** A page of the address SDK that shows its content once the data has loaded. */
public interface BaseView {
    /**
     * Called once the page's data has arrived.
     */
    void showContentView();
}
