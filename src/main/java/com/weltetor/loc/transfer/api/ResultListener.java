/*
 * Receives a result state and the latest output as string pairs.
 */
package com.weltetor.loc.transfer.api;

import java.util.Map;

public interface ResultListener {

    void onResult(int state, Map<String, String> lastOut);
}
