/* Stand-in for the foundation codec FormSerializer (com.didichuxing.foundation) under its obfuscated name: names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.net.rpc.http;

public final class hundredfiftyeightagbrxjr {
    private hundredfiftyeightagbrxjr() {
    }
}
