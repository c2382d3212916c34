/*
 * Listens for the broad-order show broadcast only between attachView and detachView; each
 * BroadOrder received then fills the view, asks the listener whether to offer retry, and logs a
 * track event. Retry and close clicks hide the view before the listener is told.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.core.broadorder.api.filter.SerialEvents;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderViewFactory;
import com.peltelin.driver.order_serving.serving.component.serial.errormonitor.SerialErrorMonitor;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;
import com.peltelin.driver.order_serving.serving.model.SerialEventType;
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent;

/**
 * Shows the serial order the broad-order module offers during a trip ({@link SerialEvents#ACTION_VIEW_SHOW}
 * with the order), records that it showed for the error monitor, and hands retry and close to the
 * page's listener.
 */
public class SerialOrderPresenter implements IPresenter<SerialOrderView> {

    private final SerialOrderViewFactory.SerialOrderListener listener;
    private SerialOrderView view;

    /**
     * Extras that are not a BroadOrder, and broadcasts that arrive with no view attached, are
     * dropped.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object order = intent.getSerializableExtra(SerialEvents.PARAM_BROAD_ORDER);
            if (order instanceof BroadOrder && view != null) {
                show((BroadOrder) order);
            }
        }
    };

    public SerialOrderPresenter(Context context, SerialOrderViewFactory.SerialOrderListener listener) {
        this.listener = listener;
    }

    /**
     * SerialOrderView.bindPresenter calls this; until then no broadcast is received.
     */
    @Override
    public void attachView(SerialOrderView view) {
        this.view = view;
        BroadcastHelper.registerReceiver(receiver, SerialEvents.ACTION_VIEW_SHOW);
    }

    @Override
    public void detachView() {
        // The receiver is unregistered first and view cleared after; onReceive also checks view
        // for null.
        BroadcastHelper.unregisterReceiver(receiver);
        view = null;
    }

    private void show(BroadOrder order) {
        // shouldShowRetry is asked again on every show, so the listener's answer may differ
        // between orders.
        view.showOrder(order, listener.shouldShowRetry());
        // The event carries the order id and the current wall-clock time in milliseconds, with
        // null in its third slot.
        SerialErrorMonitor.recordTrackEvent(new SerialTrackEvent(SerialEventType.SERIVING, order.getOrderId(), null, System.currentTimeMillis()));
    }

    public void onRetryClick() {
        view.hide();
        listener.onRetry();
    }

    public void onCloseClick() {
        view.hide();
        listener.onDismiss();
    }
}
