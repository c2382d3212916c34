/*
 * Holds one process-wide NaviRouteProvider, built lazily as a DDNaviRouteProviderImpl.
 */
package com.didi.map.sdk.sharetrack.hundredfiftyeightagbrxjr;

import android.content.Context;

import com.didi.map.sdk.sharetrack.soso.DDNaviRouteProviderImpl;

public class NaviRouteProviderFactory {
    private static NaviRouteProvider     instance;

    /**
     * Synchronized, so concurrent first calls build only one provider. Only the first caller's
     * context is used, and later contexts are ignored.
     */
    public static synchronized NaviRouteProvider getInstance(Context context) {
        if (instance == null) {
            instance = createProvider(context);
        }
        return instance;
    }

    private static NaviRouteProvider createProvider(Context context) {
        return new DDNaviRouteProviderImpl(context);
    }
}
