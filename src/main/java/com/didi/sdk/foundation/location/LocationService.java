/*
 * Bridges the location SDK to the app-facing LocateApi: SDK fixes arrive in onLocationChanged, are
 * wrapped and cached, then fanned out to registered LocateListeners. Locating is driven by a
 * periodic loop that onStartPush(CityInfo) starts; each tick calls startLocate, which runs only
 * when canLocate permits. After each fix, the service decides whether to stop the SDK and
 * reschedule the loop one full interval later. The cache, the loop future and loopInterval are
 * shared by these paths, and stopLocate clears the cache so the next tick is not blocked by it.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.BusinessEvents;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.LocateApi;
import com.didi.sdk.business.api.ProcessState;
import com.didi.sdk.business.api.audit.DriverAuditCallback;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.foundation.FoundationServices;

import java.util.concurrent.ScheduledFuture;

@FoundationServices.Registry.Impl(value = LocateApi.class)
public class LocationService implements BusinessEvents.Lifecycle.Callback, LocateApi,
        DIDILocationListener {

    private static final String LOG_TAG = "LocationService -> ";

    /**
     * Loop period used when background reporting is enabled; LOOP_INTERVAL_LONG_MS (ten times
     * longer) is used otherwise.
     */
    public static final long LOOP_INTERVAL_SHORT_MS = 3000L;

    public static final long LOOP_INTERVAL_LONG_MS = 36000L;

    /**
     * Passed to startActivityForResult so the caller can recognise the result of the settings
     * screen.
     */
    public static final int LOCATE_SETTINGS_REQUEST_CODE = 100;

    /**
     * Reassigned by onStartPush(CityInfo) before any loop is scheduled; isLocationFresh also reads
     * it as its age threshold.
     */
    private long loopInterval = LOOP_INTERVAL_SHORT_MS;

    private CityInfo cityInfo;

    private final LocationRequester requester = new LocationRequester();

    private final LocationListenerGroup locateListeners = new LocationListenerGroup();

    /**
     * Holds the most recent wrapped fix; canLocate treats a valid entry as a reason not to locate
     * again, and stopLocate resets it.
     */
    private final InMemoryLocationCache latestLocCache = new InMemoryLocationCache();

    /**
     * At most one loop is scheduled at a time, because startLoopCheck cancels this future before
     * replacing it.
     */
    private ScheduledFuture<?> loopCheckFuture;

    @Override
    public boolean isBackgroundReportEnabled() {
        return LocationReportControlApollo.INSTANCE.getBackgroundLocationReportApollo();
    }

    @Override
    public void onStartPush(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
        DriverInfoService.getInstance().getAuditInfo().registerListener(this);

        if (isBackgroundReportEnabled()) {
            this.loopInterval = LOOP_INTERVAL_SHORT_MS;
        } else {
            this.loopInterval = LOOP_INTERVAL_LONG_MS;
        }
        startLoopCheck(0);
    }

    @Override
    public CityInfo getCityInfo() {
        return cityInfo;
    }

    @Override
    public void addLocateListener(LocateListener listener) {
        // True when listeners already existed, so the SDK listener is registered only when the
        // first LocateListener arrives.
        boolean justAttach = locateListeners.hasListeners();
        locateListeners.addListener(listener);
        if (!justAttach) {
            LocationManager.getInstance().registerLocationListener(this);
        }
        // Replays the cached fix so a new listener does not have to wait for the next SDK update.
        if (latestLocCache.isValid()) {
            locateListeners.dispatchLocation(latestLocCache.getLatestLocation());
        }
    }

    @Override
    public void removeLocateListener(LocateListener listener) {
        locateListeners.removeListener(listener);
        // Unregisters from the SDK once the last listener leaves, and re-registers on the next
        // add.
        if (!locateListeners.hasListeners()) {
            LocationManager.getInstance().unregisterLocationListener(this);
        }
    }

    @Override
    public void onLocationChanged(DIDILocation location) {
        // The fix is cached and dispatched before the stop check runs, so listeners receive it
        // even if locating is stopped right after.
        DidiLocationInfo sdkLoc = new DidiLocationInfo(location);
        latestLocCache.updateLocation(sdkLoc);
        locateListeners.dispatchLocation(sdkLoc);

        if (isBackgroundReportEnabled()) {
            // Stopping here also clears the cache, and the loop is rescheduled with a full
            // loopInterval delay, so the next startLocate comes one period later instead of
            // immediately.
            if (!isLocationFresh(sdkLoc)) {
                log("onLocationChanged -> loc disable -> stop!!");
                stopLocate();
                startLoopCheck(loopInterval);
            }
        } else {
            if (!canLocate()) {
                log("onLocationChanged -> loc disable -> stop!!");
                stopLocate();
                startLoopCheck(loopInterval);
            }
        }
    }

    @Override
    public void onLocationError(int mode, ErrInfo error) {
        // A null ErrInfo is passed on as a null LocateError, not replaced with a default.
        locateListeners.dispatchStatus(mode, error == null ? null :
                new LocateError(error.getErrorCode()));
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        locateListeners.dispatchEvent(s, i, s1);
    }

    @Override
    public void addLocationUpdateListener(LocationUpdateListener listener) {
        requester.addListener(listener);
        // Starts the requester at once if locating is already running, so a listener added late
        // still gets updates.
        if (isLocating()) {
            requester.start();
        }
    }

    @Override
    public void removeLocationUpdateListener(LocationUpdateListener listener) {
        requester.removeListener(listener);
    }

    @Override
    public void startLocate() {
        // When locating is refused, stopLocate also runs, so an already running SDK session and
        // the cached fix are cleared.
        if (canLocate()) {
            LocationManager.getInstance().startLocating();
            requester.start();
        } else {
            log("Cancel to startLocate.");
            stopLocate();
        }
    }

    @Override
    public void stopLocate() {
        LocationManager.getInstance().stopLocating();
        // Clearing the cache here lets the cache check in canLocate pass on the next loop tick.
        latestLocCache.reset();
        requester.stop();
    }

    @Override
    public void requestLocateOnce() {
        if (canLocate()) {
            LocationManager.getInstance().requestOnce();
        } else {
            log("Cancel to requestLocateOnce.");
            stopLocate();
        }
    }

    @Override
    public boolean isLocating() {
        return LocationManager.getInstance().isLocating();
    }

    @Override
    public void setUpdateInterval(long millis) {
        DIDILocationUpdateOption.IntervalMode mode;
        // Picks the first mode whose interval is at least millis, which assumes HIGH_FREQUENCY,
        // NORMAL and LOW_FREQUENCY intervals rise in that order. Anything longer than
        // LOW_FREQUENCY falls to a battery-saving mode chosen by audit state.
        if (millis <= DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY.getInterval()) {
            mode = DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY;
        } else if (millis <= DIDILocationUpdateOption.IntervalMode.NORMAL.getInterval()) {
            mode = DIDILocationUpdateOption.IntervalMode.NORMAL;
        } else if (millis <= DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY.getInterval()) {
            mode = DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY;
        } else {
            if (DriverInfoService.getInstance().getAuditInfo().isAudited()) {
                mode = DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE;
            } else {
                mode = DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
            }
        }
        LocationManager.getInstance().setUpdateInterval(mode);
    }

    @Override
    public LocationInfo getLastFix() {
        DIDILocation loc = LocationManager.getInstance().getLocation();
        return loc == null ? null : new DidiLocationInfo(loc);
    }

    @Override
    public LatLng getLatLng() {
        return LocationManager.getInstance().getLatLng();
    }

    @Override
    public double getLatitude() {
        LatLng latLng = getLatLng();
        // Returns 0 when no position is known, which callers cannot tell apart from a real zero
        // coordinate.
        return latLng == null ? 0 : latLng.latitude;
    }

    @Override
    public double getLongitude() {
        LatLng latLng = getLatLng();
        return latLng == null ? 0 : latLng.longitude;
    }

    @Override
    public int getCoordinateType() {
        CityInfo info = CityLocationProvider.getInstance().getCityInfo();
        // Falls back to 2 when no city info exists; toCoordinateType maps 2 to GCJ_02.
        return info == null ? 2/*CoordinateType.GCJ_02*/ : info.getCoordinateType();
    }

    @Override
    public String getAppId() {
        return LocationRuntime.getInstance().getAppId();
    }

    @Override
    public int getAppIdAsInt() {
        try {
            // Any parse failure, including a null, non-numeric or out-of-range id, yields 0.
            return Integer.parseInt(getAppId());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getDriverId() {
        return LocationRuntime.getInstance().getDriverId();
    }

    @Override
    public String getCityId() {
        return LocationRuntime.getInstance().getCityId();
    }

    @Override
    public int getCityIdAsInt() {
        // Same fallback as getAppIdAsInt: an unparsable or null city id gives 0.
        try {
            return Integer.parseInt(getCityId());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getToken() {
        return LocationRuntime.getInstance().getToken();
    }

    @Override
    public String getDeviceId() {
        return LocationRuntime.getInstance().getDeviceId();
    }

    @Override
    public boolean isReporting() {
        return LocationManager.getInstance().isReporting();
    }

    @Override
    public void addReportListener(ReportListener listener) {
        LocationManager.getInstance().addReportListener(listener);
    }

    @Override
    public void addSwitchListener(SwitchListener listener) {
        LocationRuntime.getInstance().addSwitchListener(listener);
    }

    @Override
    public void addObserverListener(ObserverListener listener) {
        LocationRuntime.getInstance().addObserverListener(listener);
    }

    @Override
    public void removeObserverListener(ObserverListener listener) {
        LocationRuntime.getInstance().removeObserverListener(listener);
    }

    @Override
    public int getPermissionState() {
        int result;
        // Maps the SDK's location switch level to an int: 4 normal, 0 closed, 1 GPS only, 2
        // network only, 3 Wi-Fi scan disabled, and -1 for any other level.
        switch (PermissionSwitchUtils
                .getLocationSwitchLevel(AppContextProvider.getInstance().getContext())) {
            case NORMAL_LOC_SWITCH:
                result = 4;
                break;
            case LOCATION_SWITCH_CLOSE:
                result = 0;
                break;
            case LOCATION_SWITCH_GPS_ONLY:
                result = 1;
                break;
            case LOCATION_SWITCH_NETWORK_ONLY:
                result = 2;
                break;
            case WIFI_SCAN_DISABLED:
                result = 3;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    /**
     * 打开系统定位设置页，失败时退回到系统设置页
     */
    @Override
    public void gotoLocateSettings(Context context, final Runnable onError) {
        // A non-Activity context is replaced by the top activity; if neither is available, the
        // method returns silently without calling onError.
        Activity topActivity = context instanceof Activity ?
                (Activity) context : AppContextProvider.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 跳转至定位页面
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            topActivity.startActivityForResult(intent, LOCATE_SETTINGS_REQUEST_CODE);
            return;
        } catch (Exception e) {
            // 尝试直接打开系统设置页面
        }

        // The same Intent is reused with only its action changed, so the NEW_TASK flag carries
        // over to the fallback.
        intent.setAction(Settings.ACTION_SETTINGS);
        try {
            topActivity.startActivityForResult(intent, LOCATE_SETTINGS_REQUEST_CODE);
        } catch (Exception e) {
            // onError replaces logging: when a handler is supplied, the failure is not logged
            // here.
            if (onError != null) {
                onError.run();
            } else {
                ApiLogger.getInstance().error("Failed to gotoLocateTogglePage. ", e);
            }
        }
    }

    @Override
    public void onStartPush(boolean isAudited) {
        // A false audit state does nothing; the periodic loop keeps retrying startLocate, and
        // canLocate rejects unaudited drivers unless the city permission allows locating.
        if (isAudited) {
            log("start locate.(driver audited)");
            startLocate();
        }
    }

    static void log(String message) {
        log(message, null);
    }

    /**
     * Each message is written at both info and debug level under the same tag.
     */
    static void log(String message, Throwable e) {
        ApiLogger.getInstance().info(LOG_TAG, message, e);
        ApiLogger.getInstance().debug(LOG_TAG, message, e);
    }

    /**
     * Registered separately as a DriverAuditCallback; it starts city location whatever the audit
     * flag is, unless that provider is already locating.
     */
    @FoundationServices.Registry.Impl(value = DriverAuditCallback.class)
    public static class DriverAuditListener implements DriverAuditCallback {

        @Override
        public void onStartPush(boolean isAudited) {
            if (!CityLocationProvider.getInstance().isLocating()) {
                CityLocationProvider.getInstance().start();
            }
        }

    }

    public static CoordinateType toCoordinateType(int coordinateType) {
        // 1 maps to BD_09 and 2 to GCJ_02; every other value, including 0 and negatives, falls to
        // WGS_84.
        return coordinateType == 1 ? CoordinateType.BD_09 :
                coordinateType == 2 ? CoordinateType.GCJ_02 :
                        CoordinateType.WGS_84;
    }

    /**
     * Checks run in a fixed order: login, then city permission (which overrides the audit check),
     * then audit, then background mode. Reordering changes who may locate, for example letting an
     * unaudited driver with city permission be refused.
     */
    private boolean canLocate() {
        if (!ProcessState.getInstance().isLoggedIn()) {
            log("loc disable. (illegal process)");
            return false;
        }
        // 有CityInfo且有定位权限,一定能定位
        CityInfo info = CityLocationProvider.getInstance().getCityInfo();
        if (info != null && info.getPermission() != null &&
                (info.getPermission().isEnabled() || info.getPermission().isBackgroundEnabled())) {
            return true;
        }
        // 未认证不能上报定位
        if (!DriverInfoService.getInstance().getAuditInfo().isAudited()) {
            log("loc disable. (not audited)");
            return false;
        }
        // 根据BackgroundReportEnabled和isBackgroundAllowed返回
        if (isBackgroundReportEnabled() || ProcessState.getInstance().isBackgroundAllowed()) {
            // A valid cached fix means the last one is still usable, so a new locate pass is
            // skipped until stopLocate or the cache's own expiry clears it.
            if (latestLocCache.isValid()) {
                // 缓存的定位数据有效时不再定位
                log("loc disable. (mLatestLoc is valid: " + latestLocCache + ") ");
                return false;
            }
            FragmentActivity activity = AppContextProvider.getInstance().getTopActivity();
            // With no top activity (for example, the app in the background), locating is allowed;
            // only an activity annotated with LocateDisabled blocks it.
            if (activity == null || !activity.getClass().isAnnotationPresent(LocateApi.LocateDisabled.class)) {
                return true;
            }
            log("loc disable. (current top activity don't allow location)");
            return false;
        } else {
            log("loc disable. (run on background)");
            return false;
        }
    }

    private void startLoopCheck(long delay) {
        // Cancelling first keeps a single schedule alive; the period is read from loopInterval at
        // this moment, so later changes to the field need a new call to take effect.
        stopLoopCheck();
        log("startLoopCheckLoc mLoopLocInterval = " + loopInterval);
        loopCheckFuture = Schedulers.scheduleAtFixedRate(this::startLocate, delay, loopInterval);
    }

    private void stopLoopCheck() {
        if (loopCheckFuture != null) {
            try {
                // cancel(true) may interrupt a startLocate already running; the finally block
                // clears the field even if logging throws.
                log("stopLoopCheckLoc " + loopCheckFuture.cancel(true));
            } finally {
                loopCheckFuture = null;
            }
        }
    }

    /**
     * Uses the same login, city-permission and audit gates as canLocate, but instead of the cache
     * and background checks it compares the fix's age with loopInterval.
     */
    private boolean isLocationFresh(DidiLocationInfo sdkLoc) {
        if (!ProcessState.getInstance().isLoggedIn()) {
            log("loc disable. (illegal process)");
            return false;
        }
        // 有CityInfo且有定位权限时直接返回true
        CityInfo info = CityLocationProvider.getInstance().getCityInfo();
        if (info != null && info.getPermission() != null &&
                (info.getPermission().isEnabled() || info.getPermission().isBackgroundEnabled())) {
            return true;
        }
        // 未认证不能上报定位
        if (!DriverInfoService.getInstance().getAuditInfo().isAudited()) {
            log("loc disable. (not audited)");
            return false;
        }

        // 距上次定位的时间超过(循环间隔 - 1秒)
        boolean isFresh = (SystemClock.elapsedRealtime() - sdkLoc.getElapsedTime()) > (loopInterval - 1000);
        return isFresh;
    }
}
