/* Stand-in for the foundation codec GsonSerializer (com.didichuxing.foundation) under its obfuscated name: names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.gson;

public final class hundredfiftyeightbmpamqjb {
    private hundredfiftyeightbmpamqjb() {
    }
}
