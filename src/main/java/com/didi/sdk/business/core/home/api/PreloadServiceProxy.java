/*
 * Forwards each PreloadService call to the implementation loaded from the SPI ServiceLoader, doing
 * nothing when none was found, and is reached only through the lazily built singleton. Two extra
 * methods bypass that service and open pages through PageIntents by key instead.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class PreloadServiceProxy implements PreloadService {

    /**
     * Looked up once when the singleton is created; stays null if no implementation was found.
     */
    private final PreloadService service = ServiceLoader.load(PreloadService.class).get();

    private PreloadServiceProxy() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, giving one lazily created
     * instance that is built only once, even across threads.
     */
    private static final class InstanceHolder {
        static final PreloadServiceProxy INSTANCE = new PreloadServiceProxy();
    }

    public static final PreloadServiceProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final void preload(Preload.Callback callback) {
        PreloadService service = this.service;
        if (service != null) {
            service.preload(callback);
        }
    }

    @Override
    public final void preload(String bizScene, Context context) {
        PreloadService service = this.service;
        if (service != null) {
            service.preload(bizScene, context);
        }
    }

    @Override
    public final void preload(String bizScene, PreloadCallback preloadcallback) {
        PreloadService service = this.service;
        if (service != null) {
            service.preload(bizScene, preloadcallback);
        }
    }

    @Override
    public final void preload(String bizScene, int index, PreloadCallback preloadcallback) {
        PreloadService service = this.service;
        if (service != null) {
            service.preload(bizScene, index, preloadcallback);
        }
    }

    @Override
    public final void preloadAll() {
        PreloadService service = this.service;
        if (service != null) {
            service.preloadAll();
        }
    }

    @Override
    public final void cancelAll() {
        PreloadService service = this.service;
        if (service != null) {
            service.cancelAll();
        }
    }

    @Override
    public final void clearCache() {
        PreloadService service = this.service;
        if (service != null) {
            service.clearCache();
        }
    }

    /** Opens the dispatch navigation page for the request. */
    public final boolean preload(DispatchNaviPage.Request request) {
        // The request is stored before the page is opened, so it is already set when open runs;
        // this overload never touches the loaded service, so it works even when that service is
        // null.
        DispatchNaviPage.setLastRequest(request);
        // Returns whatever PageIntents.open reports, using the context carried inside the request.
        return com.didi.sdk.business.api.PageIntents.open(request.getContext(), "DISPATCH_NAVI");
    }

    /** Opens the page that waits for the dispatch's order. */
    public final boolean openWaitOrderPage(String dispatchId, android.content.Context context) {
        // The dispatch id travels in a Bundle under the key dispatch_id; a null id is stored as
        // null.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("dispatch_id", dispatchId);
        return com.didi.sdk.business.api.PageIntents.open(context, "DISPATCH_WAIT", extras);
    }
}
