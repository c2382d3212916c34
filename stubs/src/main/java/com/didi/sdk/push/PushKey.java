/*
 * Stand-in for the push channel SDK (com.didi.sdk.push): the key a receive listener is registered
 * under, one per message type.
 */
package com.didi.sdk.push;

public interface PushKey {

    long generateKey();

    final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(final int msgType) {
            return () -> msgType;
        }
    }
}
