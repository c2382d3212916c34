/*
 * Adapts the RPC callback so subclasses implement handleResult and handleError, with IOException
 * failures forwarded to handleError as a Throwable.
 */
package com.didi.map.sug.base;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class SugCallback<T> implements RpcService.Callback<T> {

    @Override
    public void onSuccess(T result) {
        handleResult(result);
    }

    @Override
    public void onFailure(IOException e) {
        handleError(e);
    }

    public abstract void handleResult(T result);

    public abstract void handleError(Throwable throwable);
}
