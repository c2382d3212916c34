/* Stand-in for the foundation HTTP RPC response (com.didichuxing.foundation.net.rpc.http): the status and body of one HTTP answer. */
package com.didichuxing.foundation.net.rpc.http;

public class HttpRpcResponse {

    private final int status;
    private final String body;

    public HttpRpcResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }
}
