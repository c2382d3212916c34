// Stand-in for the Apollo remote-toggle SDK: hears that the toggle cache is loaded.
package com.didichuxing.apollo.sdk.observer;

public interface CacheLoadedObserver {
    void onCacheAlreadyLoaded();
}
