package com.didi.sdk.business.api;

/** The driver's session with the servers. */
public interface SessionApi {

    /** Told when the servers no longer accept the session's token. */
    interface SessionCallback {
        /**
         * No reason is passed; the listener only learns that the token stopped working.
         */
        void onSessionInvalid();
    }
}
