package com.didi.sdk.business.api.push;

/** The state of the push link, with the code its notification and broadcasts use. */
public enum PushState {
    /**
     * Notifications and broadcasts use these codes, so they must stay as they are.
     */
    DISCONNECTED(-1),
    CONNECTING(0),
    CONNECTED(1);

    private final int code;

    PushState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
