/*
 * Callback that receives a fetched value through onResult and an integer fetch status through
 * onStatus.
 */
package com.didi.sdk.store;

public interface ValueListener<T> {

    void onResult(T value);

    void onStatus(int fetchStatus);
}
