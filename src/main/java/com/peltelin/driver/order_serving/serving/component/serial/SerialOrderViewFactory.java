/*
 * Supplies the base view factory with a SerialOrderView and a SerialOrderPresenter and links them
 * through view.bindPresenter. The listener given to the constructor is handed to every presenter
 * this factory creates, so one caller-supplied callback object is shared by all of them.
 */
package com.peltelin.driver.order_serving.serving.component.serial;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseViewFactory;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;

public class SerialOrderViewFactory extends BaseViewFactory<SerialOrderView, SerialOrderPresenter> {

    /**
     * Same instance for every presenter from this factory; it is never replaced after
     * construction.
     */
    private final SerialOrderListener listener;

    public SerialOrderViewFactory(SerialOrderListener listener) {
        this.listener = listener;
    }

    @Override
    protected SerialOrderView createView(Context context, ViewGroup parentV, String bizId) {
        return new SerialOrderView(context, parentV);
    }

    @Override
    protected void bindPresenter(SerialOrderView view, SerialOrderPresenter presenter) {
        view.bindPresenter(presenter);
    }

    @Override
    protected SerialOrderPresenter createPresenter(Context context, String bizId) {
        return new SerialOrderPresenter(context, listener);
    }

    /**
     * Callbacks implemented by whoever builds the factory and reached only through the presenter.
     */
    public interface SerialOrderListener {

        boolean shouldShowRetry();

        void onRetry();

        void onDismiss();

    }
}
