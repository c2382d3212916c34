package com.didi.nav.sdk.driver.psglocation.fetcher;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/**
 * Stand-in for the nav UI SDK's location server fetch: with no server, each passenger comes back
 * with the place it already holds.
 */
public class LocationFetcherImpl implements LocationFetcher {
    public LocationFetcherImpl(Context context) {
    }

    @Override
    public void fetch(List<PassengerInfo> passengers, Callback callback) {
        if (callback != null) {
            callback.onResult(passengers);
        }
    }
}
