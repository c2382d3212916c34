package com.didi.sdk.foundation.net.core;

/** The HTTP method of a {@link com.didi.sdk.foundation.net.NetRequest}. */
public enum NetRequestType {
    /**
     * Declaration order fixes ordinal(): GET is 0 and POST is 1.
     */
    GET,
    POST
}
