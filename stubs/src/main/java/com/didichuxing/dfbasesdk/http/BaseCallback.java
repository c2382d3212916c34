/*
 * Stand-in for the face/OCR base SDK's callback: splits an answer into its result (code 0) or a
 * failure with the server's code; a failed request is code -1.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.io.Serializable;

public abstract class BaseCallback<T extends NewBaseResult<? extends Serializable>, R extends Serializable>
        implements RpcService.Callback<T> {

    protected abstract void onSuccess(R result, int code, String message);

    protected abstract void onFailure(int code, String message);

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(T result) {
        if (result == null) {
            onFailure(-1, "empty result");
        } else if (result.code == 0) {
            onSuccess((R) result.data, result.code, result.message);
        } else {
            onFailure(result.code, result.message);
        }
    }

    @Override
    public void onFailure(IOException e) {
        onFailure(-1, e.getMessage());
    }
}
