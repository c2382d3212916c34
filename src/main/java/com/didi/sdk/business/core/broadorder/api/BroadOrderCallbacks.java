package com.didi.sdk.business.core.broadorder.api;

/** Callbacks of the broadcast-order API. */
public interface BroadOrderCallbacks {

    /** The answer of {@link BroadOrderApi#checkRunningOrder}. */
    interface CheckCallback {
        void onHasRunningOrder();

        void onNoRunningOrder();

        /**
         * checkRunningOrder never calls this; it always answers with one of the two above.
         */
        void onError();
    }
}
