package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The server config service's contracts. */
public interface ConfigServiceProvider {

    interface Request {
        /** Told when a config fetch ends. */
        interface Callback {
            void onConfigLoaded(String config);

            /**
             * Also called for a reply that is not JSON or whose errno is not 0, with that reply as
             * the error.
             */
            void onConfigFailed(BaseNetResponse error);
        }
    }
}
