/*
 * Collects one-shot startup and map performance readings into a shared key-to-value map and
 * reports them as a map_element_show_time analytics event through Omega. A single lazily created
 * instance is shared, and every method is synchronized on it. Each record method keeps only the
 * first value for its keys and ignores later calls until reset clears the map and the reported
 * flag. recordAnnotationUpdate calls fillDefaultTimes, which fills missing time keys with -1 and
 * sends the event at most once between resets.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class PerfRecorder {

    /**
     * Created on the first getInstance call; getInstance is static synchronized, so creation is
     * guarded by the class lock.
     */
    private static PerfRecorder instance;

    public static final String appLaunchType = "app_launch_type";
    public static final String coldLaunchType = "cold";
    public static final String hotLaunchType = "hot";

    /**
     * Times stored under these keys come from System.currentTimeMillis unless a record method
     * takes a caller-supplied ts.
     */
    public static final String appLaunchTime = "app_launch_time";
    public static final String splashStartTime = "splash_start_time";
    public static final String mainActivityCreateTime = "mainactivity_create_time";
    public static final String mainActivityOnStartTime = "mainactivity_onstart_time";
    public static final String mapFragmentCreateTime = "mapfragment_create_time";

    public static final String mapVendor = "map_vendor";

    public static final String mapCreateTime = "map_create_time";
    public static final String mapInitializeTime = "map_initialize_time";
    public static final String mapShowTime = "map_show_time";

    public static final String locStartTime = "loc_start_time";
    public static final String locFirstShowTime = "loc_first_show_time";
    public static final String locFirstShowLng = "loc_first_show_lng";
    public static final String locFirstShowLat = "loc_first_show_lat";

    public static final String pinRequestLng = "pin_request_lng";
    public static final String pinRequestLat = "pin_request_lat";
    public static final String pinRequestTime = "pin_request_time";

    public static final String pinResponseLng = "pin_response_lng";
    public static final String pinResponseLat = "pin_response_lat";
    public static final String pinResponseTime = "pin_response_time";
    public static final String pinResponseState = "pin_response_state";
    /**
     * Three pin result slots; in each slot the lat key decides whether the slot is already filled.
     */
    public static final String pinResultLng1 = "pin_result_lng1";
    public static final String pinResultLat1 = "pin_result_lat1";
    public static final String pinResultLng2 = "pin_result_lng2";
    public static final String pinResultLat2 = "pin_result_lat2";
    public static final String pinResultLng3 = "pin_result_lng3";
    public static final String pinResultLat3 = "pin_result_lat3";

    public static final String annotationUpdateLng = "annotation_update_lng";
    public static final String annotationUpdateLat = "annotation_update_lat";
    public static final String annotationUpdateTime = "annotation_update_time";

    public static final String addProductIdTime = "add_productid_time";

    public static final String productId = "productid";

    public static final String mapViewAdjustCount = "mapview_adjust_count";

    public static final String mapViewAdjustEndTime = "mapview_adjust_end_time";

    public static final String locationPoiRequestTime = "locationpoi_request_time";

    public static final String locFirstCallbackTime = "loc_first_callback_time";
    public static final String locFirstErrCode = "loc_first_err_code";
    public static final String locFirstErrTime = "loc_first_err_time";

    public static final String locationPoiResponseCode = "locationpoi_response_code";
    public static final String locationPoiResponseTime = "locationpoi_response_time";

    public static final String bubbleShowTime = "bubble_show_time";
    public static final String bubbleEtaShowTime = "bubble_eta_show_time";
    public static final String bubbleEtaShowContent = "bubble_eta_show_content";

    /**
     * In this class only recordTime, called with this key, stores a real time here; otherwise
     * fillDefaultTimes sets it to -1.
     */
    public static final String internalMapInitializedTime = "internal_map_initialized_time";

    /**
     * Set once the Omega event is sent, so fillDefaultTimes reports at most once until reset.
     */
    private boolean eventReported;
    private Map<String, Object> values;

    private PerfRecorder() {
        eventReported = false;
        values = new HashMap<>();
    }

    public static synchronized PerfRecorder getInstance() {
        if (instance == null) {
            instance = new PerfRecorder();
        }
        return instance;
    }

    /**
     * Every call is logged through TrackLogger, including repeats, but only the first timestamp
     * per key is stored. This method tests containsKey, while the other record methods test get()
     * != null.
     */
    public synchronized void recordTime(String key) {
        long ts = System.currentTimeMillis();
        TrackLogger.log("Track", "%s=%s", key, ts);
        if (values.containsKey(key)) {
            return;
        }
        values.put(key, ts);
    }

    public synchronized void flush() {
        if (values == null) {
            return;
        }
    }

    public synchronized void recordAppLaunch(String launchType) {
        // A null launchType is stored but leaves this guard open, so a later call can overwrite
        // both the type and the launch time.
        if (values.get(appLaunchType) != null) {
            return;
        }
        values.put(appLaunchType, launchType);
        values.put(appLaunchTime, System.currentTimeMillis());
    }

    public synchronized void recordMapCreate() {
        if (values.get(mapCreateTime) != null) {
            return;
        }
        values.put(mapCreateTime, System.currentTimeMillis());
    }

    public synchronized void recordMapInitialize() {
        if (values.get(mapInitializeTime) != null) {
            return;
        }
        values.put(mapInitializeTime, System.currentTimeMillis());
    }

    public synchronized void recordMapShow() {
        if (values.get(mapShowTime) != null) {
            return;
        }
        values.put(mapShowTime, System.currentTimeMillis());
    }

    public synchronized void recordMapVendor(int mapVendorId) {
        if (values.get(mapVendor) != null) {
            return;
        }
        values.put(mapVendor, mapVendorId);
    }

    public synchronized void recordLocFirstShow(double lng, double lat) {
        // The lng key alone guards all three keys, so the first call's coordinates and time stay
        // together.
        if (values.get(locFirstShowLng) != null) {
            return;
        }
        values.put(locFirstShowLng, lng);
        values.put(locFirstShowLat, lat);
        values.put(locFirstShowTime, System.currentTimeMillis());
    }

    /**
     * ts comes from the caller rather than the clock, so this time is only comparable to other
     * entries if the caller used the same clock.
     */
    public synchronized void recordPinRequest(double lng, double lat, long ts) {
        if (values.get(pinRequestLng) != null) {
            return;
        }
        values.put(pinRequestLng, lng);
        values.put(pinRequestLat, lat);
        values.put(pinRequestTime, ts);
    }

    public synchronized void recordPinResponse(double lng, double lat, int state, long ts) {
        if (values.get(pinResponseLng) != null) {
            return;
        }
        values.put(pinResponseLng, lng);
        values.put(pinResponseLat, lat);
        values.put(pinResponseState, state);
        values.put(pinResponseTime, ts);
    }

    public synchronized void recordPinResult1(double lng, double lat) {
        // The lat key is the guard. For example, recordPinResult1(116.3, 39.9) followed by
        // recordPinResult1(0, 0) keeps lat 39.9 and lng 116.3.
        if (values.get(pinResultLat1) != null) {
            return;
        }
        values.put(pinResultLat1, lat);
        values.put(pinResultLng1, lng);
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if (values.get(pinResultLat2) != null) {
            return;
        }
        values.put(pinResultLat2, lat);
        values.put(pinResultLng2, lng);
    }

    public synchronized void recordPinResult3(double lng, double lat) {
        if (values.get(pinResultLat3) != null) {
            return;
        }
        values.put(pinResultLat3, lat);
        values.put(pinResultLng3, lng);
    }

    public synchronized void recordAnnotationUpdate(double lng, double lat, long ts) {
        if (values.get(annotationUpdateLng) != null) {
            return;
        }
        values.put(annotationUpdateLng, lng);
        values.put(annotationUpdateLat, lat);
        values.put(annotationUpdateTime, ts);

        // Recording the first annotation update completes the report: missing times get -1 and the
        // event is sent if it has not been already.
        fillDefaultTimes();
    }

    public synchronized void recordProductId(int mode) {
        if (values.get(productId) != null) {
            return;
        }
        values.put(productId, mode);
        values.put(addProductIdTime, System.currentTimeMillis());
    }

    public synchronized void recordLocFirstErr(int errCode) {
        if (values.get(locFirstErrCode) != null) {
            return;
        }
        values.put(locFirstErrCode, errCode);
        values.put(locFirstErrTime, System.currentTimeMillis());
    }

    public synchronized void recordLocationPoiResponse(int errCode) {
        if (values.get(locationPoiResponseCode) != null) {
            return;
        }
        values.put(locationPoiResponseCode, errCode);
        values.put(locationPoiResponseTime, System.currentTimeMillis());
    }

    /**
     * Clearing both the map and the flag lets every record method accept a new first value and
     * lets fillDefaultTimes send another event.
     */
    public synchronized void reset() {
        values.clear();
        eventReported = false;
    }

    /**
     * Only absent time keys get the Integer -1; recorded Long times are never overwritten.
     * Defaults are filled even when the event was already sent.
     */
    public synchronized void fillDefaultTimes() {
        if (values.get(mapCreateTime) == null) {
            values.put(mapCreateTime, -1);
        }
        if (values.get(mapInitializeTime) == null) {
            values.put(mapInitializeTime, -1);
        }
        if (values.get(locFirstShowTime) == null) {
            values.put(locFirstShowTime, -1);
        }
        if (values.get(mapShowTime) == null) {
            values.put(mapShowTime, -1);
        }
        if (values.get(pinRequestTime) == null) {
            values.put(pinRequestTime, -1);
        }
        if (values.get(pinResponseTime) == null) {
            values.put(pinResponseTime, -1);
        }
        if (values.get(annotationUpdateTime) == null) {
            values.put(annotationUpdateTime, -1);
        }
        if (values.get(addProductIdTime) == null) {
            values.put(addProductIdTime, -1);
        }
        if (values.get(locFirstErrTime) == null) {
            values.put(locFirstErrTime, -1);
        }
        if (values.get(internalMapInitializedTime) == null) {
            values.put(internalMapInitializedTime, -1);
        }
        if (!eventReported) {
            // The event carries the whole map, including coordinates, codes, product id and launch
            // type, plus putNetType.
            Event event = Omega.newEvent("map_element_show_time");
            event.putAllAttrs(values);
            event.putNetType();
            Omega.trackEvent(event);
            eventReported = true;
        }
    }
}
