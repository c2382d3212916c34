/*
 * Receives a message path, or a request id on error.
 */
package com.weltetor.loc.transfer.api;

public interface MessageListener {

    void onMessage(final String path);

    void onError(String reqId);

}
