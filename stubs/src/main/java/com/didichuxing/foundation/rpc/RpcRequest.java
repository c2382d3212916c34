/* Stand-in for the foundation RPC request type (com.didichuxing.foundation.rpc). */
package com.didichuxing.foundation.rpc;

public interface RpcRequest {
}
