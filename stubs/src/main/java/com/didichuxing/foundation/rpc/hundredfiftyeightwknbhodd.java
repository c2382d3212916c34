/* Stand-in for the foundation RPC client factory (com.didichuxing.foundation.rpc) under its
 * obfuscated name: the same factory as RpcServiceFactory. */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class hundredfiftyeightwknbhodd extends RpcServiceFactory {

    public hundredfiftyeightwknbhodd(Context context) {
        super(context);
    }

    /** newRpcService(service, baseUrl) */
    public <T extends RpcService> T hundredfiftyeightyxzssxg(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }
}
