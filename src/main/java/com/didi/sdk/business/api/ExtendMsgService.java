package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Hands a message's extended value (a share or another action the host defines) to the
 * {@link Handler} registered through the service registry; with none registered it is dropped.
 */
public final class ExtendMsgService {

    /** The host's handler of extended message values. */
    public interface Handler {
        void handle(String extendValue);
    }

    private static final ExtendMsgService INSTANCE = new ExtendMsgService();

    private ExtendMsgService() {
    }

    public static ExtendMsgService getInstance() {
        return INSTANCE;
    }

    public void handle(String extendValue) {
        // The handler is looked up again on every call rather than kept in a field.
        Handler handler = ServiceLoader.load(Handler.class).get();
        if (handler != null) {
            handler.handle(extendValue);
        } else {
            // With no handler the value is only logged; the caller gets no sign that it was
            // dropped.
            ApiLogger.getInstance().warn("ExtendMsgService", "no handler for " + extendValue);
        }
    }
}
