/*
 * Wraps an RpcServiceFactory built from a required Context. createService returns RPC service
 * interfaces behind a dynamic proxy whose calls pass through ProxyHandler, and getService looks up
 * an RpcClient by URL.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Proxy;

public class BaseModel {
    
    protected com.didichuxing.foundation.rpc.RpcServiceFactory rpcService                    = null;

    public BaseModel(Context context) {
        // A null Context fails fast here, so rpcService is non-null after construction.
        if (context == null) {
            throw new IllegalArgumentException("baseModel:context空");
        }
        rpcService = new com.didichuxing.foundation.rpc.RpcServiceFactory(context);
    }
    
    public <T extends com.didichuxing.foundation.rpc.RpcService> T createService(Class<T> cls, String ua) {
        com.didichuxing.foundation.rpc.RpcService service = rpcService.newRpcService(cls, ua);
        
        // The proxy implements the concrete service class's interfaces, so the cast to T holds
        // only when cls is among them.
        return (T) java.lang.reflect.Proxy.newProxyInstance(service.getClass().getClassLoader(),
                service.getClass().getInterfaces(),
                new ProxyHandler(service));
    }
    
    public <T extends com.didichuxing.foundation.rpc.RpcClient<? extends com.didichuxing.foundation.rpc.RpcRequest, ? extends com.didichuxing.foundation.rpc.RpcResponse>> T getService(String url) {
        // An empty or null URL returns null without asking the factory.
        if (!TextUtils.isEmpty(url) && rpcService != null) {
            return rpcService.getRpcClient(url);
        }
        return null;
    }
    
    public Context getContext() {
        return rpcService == null ? null : rpcService.getContext();
    }
}
