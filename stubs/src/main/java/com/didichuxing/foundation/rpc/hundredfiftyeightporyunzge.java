/* Stand-in for the foundation RPC service (com.didichuxing.foundation.rpc) under its obfuscated
 * name: the base of the annotated interfaces RpcServiceFactory implements, and its callback. */
package com.didichuxing.foundation.rpc;

public interface hundredfiftyeightporyunzge extends RpcService {

    /** Callback */
    interface hundredfiftyeightyxzssxg_2<T> extends RpcService.Callback<T> {
    }
}
