/*
 * Receives position updates with an update gap, a mode with a speed ratio, and a speed.
 */
package com.didi.common.navigation.callback.navi;

public interface PositionController {

    /**
     * MODE_NONE and MODE_ZERO share 0, as MODE_ONE_ALT and MODE_ONE share 1.
     */
    int MODE_NONE = 0;

    int MODE_ZERO = 0;

    int MODE_ONE_ALT = 1;

    int MODE_ONE = 1;

    int MODE_TWO = 2;

    int MODE_THREE = 3;

    int MODE_FOUR = 4;

    int MODE_FIVE = 5;

    void updatePosition(long lUpdateGap, int x, int y);

    void setMode(int mode, int speedRatio);

    void setSpeed(int speed);
}
