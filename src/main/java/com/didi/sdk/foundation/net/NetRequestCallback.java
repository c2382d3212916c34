package com.didi.sdk.foundation.net;

/**
 * The answer to a {@link NetRequest}. {@code T} is the type the body is read as (a
 * {@link BaseNetResponse} subclass, {@code String} or {@code byte[]}); {@code id} is the request's
 * API path. Every answer read comes to {@link #onReceiveResponse}, also one with a non-zero errno,
 * which the callback checks; an HTTP error, an unreadable answer and a failed request come to
 * {@link #onReceiveError}.
 */
public interface NetRequestCallback<T> {

    /**
     * Runs on the main thread unless the request asked for WORKER; the response may be null for an
     * empty JSON body.
     */
    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
