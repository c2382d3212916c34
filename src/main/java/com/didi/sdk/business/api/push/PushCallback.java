package com.didi.sdk.business.api.push;

/** Hears how a message sent over the push link ended, with the answer read as T. */
public interface PushCallback<T> {
    /**
     * The answer arrives already read as T.
     */
    void onSuccess(T response);

    void onFailure(int code, String msg);
}
