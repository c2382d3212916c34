/* Stand-in for the foundation codec GsonSerializer (com.didichuxing.foundation): names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.gson;

public final class GsonSerializer {
    private GsonSerializer() {
    }
}
