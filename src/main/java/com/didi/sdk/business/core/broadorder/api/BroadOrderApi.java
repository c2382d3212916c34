package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.model.BroadOrderEvents;

/** What the app asks of the broadcast-order module. */
public final class BroadOrderApi {

    private static final BroadOrderApi INSTANCE = new BroadOrderApi();

    private BroadOrderApi() {
    }

    public static BroadOrderApi getInstance() {
        return INSTANCE;
    }

    public BroadOrderCache getCache() {
        return BroadOrderCache.getInstance();
    }

    /** Who hears strive results and cancellations. */
    public BroadOrderEvents getListeners() {
        return BroadOrderCache.getInstance().getOrderStore().getEvents();
    }

    public boolean isOrderPage(Activity activity) {
        return BroadOrderManager.getInstance().isOrderPage(activity);
    }

    /** Answers whether an order is in service or being offered (e.g. before signing out). */
    public void checkRunningOrder(BroadOrderCallbacks.CheckCallback callback) {
        // With no callback, nothing is checked.
        if (callback == null) {
            return;
        }
        // An order in service or an order being offered both count as running. This method never
        // calls onError.
        if (ServingManager.getInstance().getOrderStore().getCurrentOrder() != null
                || BroadOrderManager.getInstance().isBroadcasting()) {
            callback.onHasRunningOrder();
        } else {
            callback.onNoRunningOrder();
        }
    }
}
