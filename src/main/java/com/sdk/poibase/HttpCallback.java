package com.sdk.poibase;

import java.io.IOException;

/**
 * Told the answer of a POI request, or the failure (null when the server answered but refused).
 */
public interface HttpCallback<T> {
    void handleResult(T result);

    void handleError(IOException e);
}
