/* Stand-in for the push channel SDK (com.didi.sdk.push): receives the messages of one key. */
package com.didi.sdk.push;

public interface PushReceiveListener<T extends ByteArrayPushResponse> {
    void onReceive(T response);
}
