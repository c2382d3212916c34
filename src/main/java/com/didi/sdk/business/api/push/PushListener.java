package com.didi.sdk.business.api.push;

/** Hears the push messages of one type, read as T. */
public interface PushListener<T> {
    /**
     * The one push type this listener hears.
     */
    int getTargetMsgType();

    void onReceived(T msg);
}
