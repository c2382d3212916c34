package com.didi.nav.sdk.driver.psglocation.fetcher;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** Stand-in for the nav UI SDK's passenger location fetch. */
public interface LocationFetcher {
    void fetch(List<PassengerInfo> passengers, Callback callback);

    interface Callback {
        void onResult(List<PassengerInfo> passengers);
    }
}
