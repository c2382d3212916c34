package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import com.didi.sdk.business.core.broadorder.BroadOrderCache;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Holds the broadcast-order module's config and the pages that show orders. */
public final class BroadOrderManager {

    private static final BroadOrderManager INSTANCE = new BroadOrderManager();

    private final Set<Class<? extends Activity>> orderPages = new CopyOnWriteArraySet<>();
    private volatile BroadOrderBusinessConfig config;

    private BroadOrderManager() {
    }

    public static BroadOrderManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(BroadOrderBusinessConfig config) {
        this.config = config;
    }

    public BroadOrderBusinessConfig getConfig() {
        return config;
    }

    /** Marks an Activity class as a page that shows broadcast orders. */
    public void registerOrderPage(Class<? extends Activity> page) {
        orderPages.add(page);
    }

    public boolean isOrderPage(Activity activity) {
        return activity != null && orderPages.contains(activity.getClass());
    }

    /** An order is being offered to the driver. */
    public boolean isBroadcasting() {
        return BroadOrderCache.getInstance().hasBroadOrder();
    }
}
