/*
 * Declares the preloading contract found through the SPI loader: preload by callback, by scene, or
 * by scene and index, preload or cancel everything, and clear the cache.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider
public interface PreloadService {

    void preload(Preload.Callback callback);
    void preload(String bizScene, Context context);
    void preload(String bizScene, PreloadCallback preloadcallback);
    void preload(String bizScene, int index, PreloadCallback preloadcallback);
    void preloadAll();
    void cancelAll();
    void clearCache();

    /**
     * Results arrive as Object, so receivers must cast them.
     */
    public interface PreloadCallback {
        void onSuccess(Object obj);
        void onFailure(Object obj);
    }
}
