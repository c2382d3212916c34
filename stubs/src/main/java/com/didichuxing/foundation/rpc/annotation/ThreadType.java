/* Stand-in for the foundation RPC callback thread choice (com.didichuxing.foundation.rpc). */
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    /** Callback posted to the main thread. */
    MAIN,
    /** Callback on the worker thread that ran the request. */
    WORKER
}
