/* Stand-in for the foundation codec StringDeserializer (com.didichuxing.foundation): names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.codec;

public final class StringDeserializer {
    private StringDeserializer() {
    }
}
