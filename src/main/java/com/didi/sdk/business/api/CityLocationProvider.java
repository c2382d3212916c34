package com.didi.sdk.business.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.foundation.location.model.NGeoReverseResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * The driver's current position and city. {@link #start} listens to the system location service
 * (when the app holds the permission); the location module feeds reverse-geocoded city ids through
 * {@link #setCityId}.
 */
public final class CityLocationProvider {

    private static final CityLocationProvider INSTANCE = new CityLocationProvider();
    /**
     * The least time between updates asked of each provider. The distance minimum is 0, so any
     * move is reported.
     */
    private static final long MIN_INTERVAL_MS = 3000L;

    private volatile Location location;
    private volatile String cityId = "";
    /**
     * Keeps start from registering the listener twice. stop clears it.
     */
    private volatile boolean locating;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            update(l);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private CityLocationProvider() {
    }

    public static CityLocationProvider getInstance() {
        return INSTANCE;
    }

    public static CityLocationProvider get() {
        return INSTANCE;
    }

    public static CityLocationProvider instance() {
        return INSTANCE;
    }

    /**
     * Null until init. updateCityId is only scheduled by init, after this is set.
     */
    private volatile LocationConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cityUpdate = this::updateCityId;

    /**
     * Takes the location module's config; while it is on, the city id is updated from the position
     * at once and then every interval the app's provider gives (asked afresh each time).
     */
    public void init(LocationConfig config) {
        this.config = config;
        // Drops any scheduled update first, so a second init never runs two loops, and a disabled
        // config stops the loop.
        handler.removeCallbacks(cityUpdate);
        if (config.enabled) {
            // Posted rather than run, so every update runs on the main thread.
            handler.post(cityUpdate);
        }
    }

    private void updateCityId() {
        // The provider is asked on every round, so its interval, offline flag and retry count may
        // change between rounds.
        LocationConfig.Callback.CityUpdateProvider provider = config.callback.getProvider();
        // Rescheduled before the request, so the loop goes on when the provider is offline, when
        // there is no position, or when the request fails.
        handler.postDelayed(cityUpdate, provider.getIntervalMillis());
        // Without a position there is nothing to reverse-geocode.
        if (!provider.isOffline() && location != null) {
            requestCityId(provider, provider.getRetryCount());
        }
    }

    /**
     * Asks the reverse geocode for the position's city; the city id in the answer's data wins over
     * the top-level one, and an empty id or "0" counts as a failure, which is asked again up to
     * {@code retries} more times.
     */
    void requestCityId(LocationConfig.Callback.CityUpdateProvider provider, int retries) {
        // Reads the position once, so lat and lng come from the same fix.
        Location l = location;
        NetRequest.Builder builder = new NetRequest.Builder().url(BusinessEnv.getInstance().getHost())
                .path(provider.getUrlPath()).param("phone", provider.getPhone());
        if (l != null) {
            builder.param("lat", l.getLatitude()).param("lng", l.getLongitude());
        }
        NetClient.getInstance().send(builder.build(), new NetRequestCallback<NGeoReverseResponse>() {
            @Override
            public void onReceiveResponse(String id, NGeoReverseResponse response) {
                // The data city id wins when it is not empty. For example, data "7" with top-level
                // "5" gives "7", and data "" with top-level "5" gives "5".
                String city = response == null ? null
                        : response.getData() != null && !TextUtils.isEmpty(response.getData().getCityId())
                        ? response.getData().getCityId() : response.getCityId();
                // A nonzero errno, or a city that is empty or "0", is handled like a network error
                // and retried.
                if (response != null && response.getErrno() == 0 && !TextUtils.isEmpty(city) && !"0".equals(city)) {
                    setCityId(city);
                } else {
                    onReceiveError(id, response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                ApiLogger.getInstance().info("CityLocationProvider", "city id update failed, retries left " + retries);
                // Each retry sends a new request with the latest position. For example, a retry
                // count of 2 means at most three requests in one round.
                if (retries > 0) {
                    requestCityId(provider, retries - 1);
                }
            }
        });
    }

    /** Starts listening to GPS and network positions; without the permission nothing is heard. */
    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager lm = locationManager();
        if (lm == null || locating) {
            return;
        }
        try {
            // Lists only enabled providers. A provider turned on later is heard only after stop
            // and start.
            for (String provider : lm.getProviders(true)) {
                lm.requestLocationUpdates(provider, MIN_INTERVAL_MS, 0f, listener, Looper.getMainLooper());
                Location last = lm.getLastKnownLocation(provider);
                // A last known fix is used only while no position is held, so the first provider
                // that has one wins.
                if (last != null && location == null) {
                    update(last);
                }
            }
            // Stays false when the permission is missing, so a later start tries again.
            locating = true;
        } catch (SecurityException e) {
            ApiLogger.getInstance().info("CityLocationProvider", "no location permission: " + e.getMessage());
        }
    }

    /** Opens the system's location settings, where location is turned on. */
    public void openLocationTogglePage(android.content.Context context, Runnable onBack) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // A context that is not an activity needs a new task to start the settings page.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void stop() {
        LocationManager lm = locationManager();
        if (lm != null) {
            // Removes the listener from every provider at once.
            lm.removeUpdates(listener);
        }
        locating = false;
    }

    public boolean isLocating() {
        return locating;
    }

    private LocationManager locationManager() {
        // Uses the Application, so the manager holds no activity. Null before
        // AppContextProvider.init.
        Context context = AppContextProvider.getInstance().getApp();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void update(Location l) {
        // A null fix is ignored, and the last position is kept.
        if (l != null) {
            location = l;
        }
    }

    public void setCityId(String cityId) {
        // Null becomes empty, so readers never see null.
        this.cityId = cityId == null ? "" : cityId;
    }

    /** The city id, empty while unknown. */
    public String getCityId() {
        return cityId;
    }

    public String cityId() {
        return cityId;
    }

    public String getCurrentCityId() {
        return cityId;
    }

    /** The last position, or null before the first fix. */
    public Location getCurrentLocation() {
        return location;
    }

    public Location getLatLng() {
        return location;
    }

    public double getLat() {
        Location l = location;
        // 0 before the first fix.
        return l == null ? 0d : l.getLatitude();
    }

    public double getLng() {
        Location l = location;
        return l == null ? 0d : l.getLongitude();
    }

    public double lat() {
        return getLat();
    }

    public double lng() {
        return getLng();
    }

    public double getLatitude() {
        return getLat();
    }

    public double getLongitude() {
        return getLng();
    }

    public double latitude() {
        return getLat();
    }

    public double longitude() {
        return getLng();
    }

    private volatile CityInfo cityInfo;

    /** The city info the push link started with, or null before. */
    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    /** The system location switch: 0 on, 1 off. */
    public int getToggleState() {
        LocationManager lm = locationManager();
        // Also reports off (1) when no location manager can be reached, as before
        // AppContextProvider.init.
        return lm != null && lm.isLocationEnabled() ? 0 : 1;
    }
}
