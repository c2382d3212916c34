package com.sdk.poibase.model;

/**
 * Delivers one result of a POI request.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
