/*
 * Receives start and stop, status codes, and coded events with details.
 */
package com.weltetor.loc.transfer.api;

import java.util.Map;

public interface VadCallback {

    void onStart();

    void onStatus(int status);

    void onEvent(int code, Map<String, String> info);

    void onStop();
}
