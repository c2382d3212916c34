/* Stand-in for the foundation codec GsonDeserializer (com.didichuxing.foundation): names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.gson;

public final class GsonDeserializer {
    private GsonDeserializer() {
    }
}
