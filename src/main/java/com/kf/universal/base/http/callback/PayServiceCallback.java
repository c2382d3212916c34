package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/**
 * The answer of a pay service call: the parsed data, or the error.
 */
public interface PayServiceCallback<T> {
    /**
     * Receives the answer's data already parsed into T.
     */
    void onSuccess(T result);

    void onFail(Error error);
}
