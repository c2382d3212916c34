// Stand-in for the Apollo remote-toggle SDK: the other name of a toggle-change observer.
package com.didichuxing.apollo.sdk.observer;

public interface OnToggleStateChangeListener extends ToggleStateObserver {
}
