package com.didi.sdk.business.api;

import com.didi.beatles.im.IMEngine;

/**
 * The IM service: the signed-in driver's chats with the passengers of its orders, kept by the IM
 * SDK.
 */
public final class IMServiceFactory {

    private static final IMServiceFactory INSTANCE = new IMServiceFactory();

    private IMServiceFactory() {
    }

    public static IMServiceFactory getInstance() {
        return INSTANCE;
    }

    /** Chats are there for a signed-in driver only. */
    public boolean isIMAvailable() {
        // Callers check this before asking for sessions, since every session lookup uses the
        // signed-in driver's uid.
        return DriverInfoService.getInstance().isLoggedIn();
    }

    /** The chat between the driver and the passenger of the order the params name. */
    public long getSessionId(IMServiceProvider.InvokeImParamsI params) {
        // The chat is keyed by driver uid, passenger uid and order id; params must not be null.
        return IMEngine.getInstance().getSessionId(DriverInfoService.getInstance().getUid(),
                params.getImPeerUid(), params.getImOrderId());
    }

    /** Has the IM SDK bring the chat of the order up to date (its unread state for the button). */
    public void refreshSession(IMServiceProvider.InvokeImParamsI params) {
        // The session id is looked up again on every refresh.
        IMEngine.getInstance().syncSession(getSessionId(params));
    }
}
