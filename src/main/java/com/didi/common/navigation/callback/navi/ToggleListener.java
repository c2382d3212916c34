/*
 * Receives a toggle carrying the zoomedIn flag as its only argument.
 */
package com.didi.common.navigation.callback.navi;

public interface ToggleListener {
    void onToggle(boolean zoomedIn);
}
