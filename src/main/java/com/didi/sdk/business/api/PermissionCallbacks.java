package com.didi.sdk.business.api;

import java.util.List;

/** What a permission request tells its caller. */
public interface PermissionCallbacks {

    interface Listener {
        void onGranted(Result result);

        void onDenied(Result result);
    }

    /** The permissions granted and those denied. */
    final class Result {
        public final List<String> granted;
        public final List<String> denied;

        /**
         * The lists are kept as given, not copied, so a caller that changes them later changes the
         * result.
         */
        public Result(List<String> granted, List<String> denied) {
            this.granted = granted;
            this.denied = denied;
        }
    }
}
