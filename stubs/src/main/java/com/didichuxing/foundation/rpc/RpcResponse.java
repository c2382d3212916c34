/* Stand-in for the foundation RPC response type (com.didichuxing.foundation.rpc). */
package com.didichuxing.foundation.rpc;

public interface RpcResponse {
}
