/*
 * Inflates the serial order layout into the given container at construction and offers show and
 * hide to SerialOrderPresenter; bindPresenter links the two and starts the presenter's listening.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;

/**
 * The serving page's serial order area, added to the page's container hidden: the order's card
 * with a retry and a close button.
 */
public class SerialOrderView implements IView {

    private final View root;
    private final SerialOrderCardView cardView;
    private final View retryView;
    private SerialOrderPresenter presenter;

    public SerialOrderView(Context context, ViewGroup parentV) {
        // With attachToRoot false the inflated layout itself is returned as root, and it is then
        // added to parentV explicitly.
        root = LayoutInflater.from(context).inflate(R.layout.hh_main_view_serial_order, parentV, false);
        parentV.addView(root);
        cardView = root.findViewById(R.id.serial_order_card);
        retryView = root.findViewById(R.id.serial_order_retry);
        // Both click lambdas read presenter at click time, so bindPresenter must have run before
        // any click.
        retryView.setOnClickListener(v -> presenter.onRetryClick());
        root.findViewById(R.id.serial_order_close).setOnClickListener(v -> presenter.onCloseClick());
    }

    public void bindPresenter(SerialOrderPresenter presenter) {
        // presenter is stored before attachView registers the presenter's receiver.
        this.presenter = presenter;
        presenter.attachView(this);
    }

    public void showOrder(BroadOrder order, boolean showRetry) {
        cardView.bindOrder(order);
        // Retry's visibility is set on every show, so an earlier order's choice does not carry
        // over.
        retryView.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return root;
    }
}
