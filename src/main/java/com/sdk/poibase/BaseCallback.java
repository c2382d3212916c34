/*
 * Adapts the RPC service callback: each success goes to handleResult and each IOException failure
 * goes to handleError, so subclasses implement only those two hooks.
 */
package com.sdk.poibase;

import java.io.IOException;

public abstract class BaseCallback<T> implements com.didichuxing.foundation.rpc.RpcService.Callback<T> {
    
    @Override
    public void onSuccess(T t) {
        handleResult(t);
    }
    
    @Override
    public void onFailure(IOException e) {
        handleError(e);
    }
    
    /**
     * 处理响应结果
     */
    public abstract void handleResult(T t);
    
    /**
     * 处理错误
     */
    public abstract void handleError(IOException e);
    
}
