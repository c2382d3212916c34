/* Stand-in for the foundation RPC service (com.didichuxing.foundation.rpc): the base of the
 * annotated interfaces RpcServiceFactory implements. */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
