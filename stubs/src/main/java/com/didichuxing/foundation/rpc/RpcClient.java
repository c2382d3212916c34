/* Stand-in for the foundation RPC client (com.didichuxing.foundation.rpc): a client bound to the
 * url RpcServiceFactory.getRpcClient was given. */
package com.didichuxing.foundation.rpc;

public class RpcClient<Req extends RpcRequest, Resp extends RpcResponse> {

    private final String url;

    RpcClient(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
