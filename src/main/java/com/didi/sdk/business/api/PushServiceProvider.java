package com.didi.sdk.business.api;

/** The push service's contracts. */
public interface PushServiceProvider {

    /** A listener for one push message type, found by the push module through the service registry. */
    interface CommonDiPushListener extends com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener {
        /**
         * Redeclared so implementations may throw any checked exception while handling a message.
         */
        @Override
        void onReceived(String message) throws Exception;
    }
}
