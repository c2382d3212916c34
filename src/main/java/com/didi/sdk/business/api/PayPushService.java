package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didichuxing.foundation.spi.ServiceLoader;

/** Where pay pushes go once the pay receiver accepts them: each handler in the service registry is told. */
public final class PayPushService {

    /** Handles an accepted pay push. */
    public interface Handler {
        void onPayPushReceived(DriverMsgPayReq msg);
    }

    private static final PayPushService INSTANCE = new PayPushService();

    private PayPushService() {
    }

    public static PayPushService getInstance() {
        return INSTANCE;
    }

    public void onPayPushReceived(DriverMsgPayReq msg) {
        // Handlers run one by one on the pushing thread. One that throws stops the handlers after
        // it, and the error reaches the caller. With none registered, nothing happens.
        for (Handler h : ServiceLoader.load(Handler.class)) {
            h.onPayPushReceived(msg);
        }
    }
}
