/*
 * Receives each new speed value as a float through one callback.
 */
package com.didi.common.navigation.callback.navi;

public interface SpeedListener {
    void onSpeedChanged(float speed);
}
