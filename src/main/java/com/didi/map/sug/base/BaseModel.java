/*
 * Wraps an RpcServiceFactory built from a required Context, so subclasses can create RPC service
 * proxies for a given host and read back the factory's context.
 */
package com.didi.map.sug.base;

import android.content.Context;

import com.didi.map.sug.business.search.SearchService;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class BaseModel implements SearchService.Marker {

    protected RpcServiceFactory rpcModel = null;

    public BaseModel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("baseModel:context空");
        }
        rpcModel = new RpcServiceFactory(context);
    }

    public <T extends RpcService> T createService(Class<T> service, String host) {
        return rpcModel.newRpcService(service, host);
    }

    public Context getContext() {
        // The constructor always sets rpcModel, so this null branch only runs if a subclass clears
        // the protected field.
        if (rpcModel == null) {
            return null;
        }
        return rpcModel.getContext();
    }
}
