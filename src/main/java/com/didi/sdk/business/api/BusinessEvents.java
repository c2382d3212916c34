package com.didi.sdk.business.api;

import com.didi.sdk.business.api.audit.DriverAuditCallback;

/** The business lifecycle: when the push link starts, the registered callbacks are told. */
public interface BusinessEvents {

    interface Lifecycle {

        interface Callback extends DriverAuditCallback {
            void onStartPush(CityInfo cityInfo);
        }

        /**
         * The push link started: the city info is kept by {@link CityLocationProvider}, the location
         * service (when it is a callback) is told, then the audit state goes to the audit listeners.
         */
        static void startPush(CityInfo cityInfo) {
            // The city info is stored first, so the location service and the audit listeners,
            // which are told after, can read it from CityLocationProvider.
            CityLocationProvider.getInstance().setCityInfo(cityInfo);
            LocationService service = LocationService.getInstance();
            // Only a location service that implements Callback hears of the start. Any other is
            // skipped.
            if (service instanceof Callback) {
                ((Callback) service).onStartPush(cityInfo);
            }
            DriverInfoService.getInstance().getAuditInfo().dispatch();
        }
    }
}
