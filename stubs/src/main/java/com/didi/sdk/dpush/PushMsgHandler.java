/* Stand-in for the push SDK's message handler (com.didi.sdk.dpush): handles one raw push message. */
package com.didi.sdk.dpush;

public interface PushMsgHandler {
    void handle(int msgType, byte[] data);
}
