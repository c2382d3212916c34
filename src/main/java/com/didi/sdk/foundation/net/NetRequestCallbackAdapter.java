package com.didi.sdk.foundation.net;

/** A {@link NetRequestCallback} that ignores both outcomes; subclasses override what they need. */
public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {

    /**
     * A subclass should fix T in its extends clause, or the body is read as BaseNetResponse.
     */
    @Override
    public void onReceiveResponse(String id, T response) {
    }

    /**
     * Errors are dropped silently unless a subclass overrides this.
     */
    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
    }
}
