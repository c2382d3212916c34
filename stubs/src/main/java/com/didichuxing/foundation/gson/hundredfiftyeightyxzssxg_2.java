/* Stand-in for the foundation codec GsonDeserializer (com.didichuxing.foundation) under its obfuscated name: names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.gson;

public final class hundredfiftyeightyxzssxg_2 {
    private hundredfiftyeightyxzssxg_2() {
    }
}
