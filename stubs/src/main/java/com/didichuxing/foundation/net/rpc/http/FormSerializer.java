/* Stand-in for the foundation codec FormSerializer (com.didichuxing.foundation): names a body format for RpcServiceFactory. */
package com.didichuxing.foundation.net.rpc.http;

public final class FormSerializer {
    private FormSerializer() {
    }
}
