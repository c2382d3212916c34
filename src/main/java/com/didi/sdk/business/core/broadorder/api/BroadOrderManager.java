package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import com.didi.sdk.business.api.AppStateService;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderRecovery;
import com.didi.sdk.business.core.broadorder.api.filter.FilterDataSource;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Holds the broadcast-order module's config and the pages that show orders. */
public final class BroadOrderManager {

    private static final BroadOrderManager INSTANCE = new BroadOrderManager();

    /**
     * Copy-on-write: pages are registered rarely and looked up often, and lookups need no lock.
     */
    private final Set<Class<? extends Activity>> orderPages = new CopyOnWriteArraySet<>();
    private volatile BroadOrderBusinessConfig config;
    private volatile FilterDataSource currentSource;
    /**
     * Owned here. setConfig registers it for foreground returns.
     */
    private final BroadOrderRecovery recovery = new BroadOrderRecovery();

    private BroadOrderManager() {
    }

    public static BroadOrderManager getInstance() {
        return INSTANCE;
    }

    /** Configured at the app's start; from then on a kept order is offered again on each return to the foreground. */
    public void setConfig(BroadOrderBusinessConfig config) {
        this.config = config;
        // Call once: every call registers recovery with the app state service anew.
        AppStateService.getInstance().registerListener(recovery);
    }

    public BroadOrderBusinessConfig getConfig() {
        return config;
    }

    /** Marks an Activity class as a page that shows broadcast orders. */
    public void registerOrderPage(Class<? extends Activity> page) {
        orderPages.add(page);
    }

    public boolean isOrderPage(Activity activity) {
        // Exact class match, so a subclass of a registered page is not an order page. A null
        // Activity never is.
        return activity != null && orderPages.contains(activity.getClass());
    }

    /** An order is being offered to the driver. */
    public boolean isBroadcasting() {
        return BroadOrderCache.getInstance().hasBroadOrder();
    }

    /** Listening for orders goes on only on the pages that show them. */
    public boolean isPageAllowed(Activity activity) {
        // The same rule as isOrderPage, kept as its own query for listening.
        return isOrderPage(activity);
    }

    /** The order being broadcast, as the filters read it; null when none was set. */
    public FilterDataSource getCurrentSource() {
        return currentSource;
    }

    public void setCurrentSource(FilterDataSource source) {
        // Volatile, so the filters read the latest source on any thread.
        this.currentSource = source;
    }
}
