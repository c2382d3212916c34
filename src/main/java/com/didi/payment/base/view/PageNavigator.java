package com.didi.payment.base.view;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the host's pages by name ("doLogin", ...): the host registers a handler per page name.
 */
public class PageNavigator {
    private static final String TAG = "PageNavigator";

    public interface Handler {
        void navigate(Context context);
    }

    /**
     * Guarded by the class lock: register and the lookup in navigate both hold it.
     */
    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    public static synchronized void register(String page, Handler handler) {
        // Registering a page again replaces its earlier handler.
        HANDLERS.put(page, handler);
    }

    /** Opens the page; a page no handler is registered for is logged and not opened. */
    public static void navigate(Context context, String page) {
        Handler handler;
        // Only the lookup holds the lock. The page opens outside it, so a slow launch never blocks
        // registration.
        synchronized (PageNavigator.class) {
            handler = HANDLERS.get(page);
        }
        if (handler == null) {
            Log.w(TAG, "no page registered for " + page);
            return;
        }
        handler.navigate(context);
    }
}
