// Stand-in for the Apollo remote-toggle SDK: hears that toggles changed.
package com.didichuxing.apollo.sdk.observer;

public interface ToggleStateObserver {
    void onStateChanged();
}
