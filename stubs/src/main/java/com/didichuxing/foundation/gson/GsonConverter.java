/* Stand-in for the foundation codec GsonConverter (com.didichuxing.foundation): names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.gson;

public final class GsonConverter {
    private GsonConverter() {
    }
}
