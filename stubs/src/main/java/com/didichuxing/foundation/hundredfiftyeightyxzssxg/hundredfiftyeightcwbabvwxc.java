/* Stand-in for the foundation codec StringDeserializer (com.didichuxing.foundation) under its obfuscated name: names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.hundredfiftyeightyxzssxg;

public final class hundredfiftyeightcwbabvwxc {
    private hundredfiftyeightcwbabvwxc() {
    }
}
