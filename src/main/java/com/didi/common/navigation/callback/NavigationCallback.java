/*
 * Reports navigation status changes as one of three status codes with a message.
 */
package com.didi.common.navigation.callback;

public interface NavigationCallback {

    int STATUS_STARTED = 1;
    int STATUS_PAUSED = 2;
    int STATUS_STOPPED = 3;

    void onStatusChanged(int status, String message);

}
