package com.didi.sdk.foundation.net;

/**
 * The answer to a {@link NetRequest}. {@code T} is the type the body is read as (a
 * {@link BaseNetResponse} subclass, {@code String} or {@code byte[]}); {@code id} is the request's
 * API path. A {@link BaseNetResponse} with a non-zero errno, an HTTP error and a failed request
 * come to {@link #onReceiveError}.
 */
public interface NetRequestCallback<T> {

    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
