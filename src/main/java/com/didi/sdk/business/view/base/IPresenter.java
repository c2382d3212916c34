package com.didi.sdk.business.view.base;

/** A page component's presenter: it drives the view {@code V} it is given and lets go of it when the page goes. */
public interface IPresenter<V> {

    /**
     * Called once the view is ready.
     */
    void attachView(V view);

    /**
     * After this the presenter must not use its view.
     */
    void detachView();
}
