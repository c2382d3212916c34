/*
 * Files one place report with the report server. openDetailPage gets an RpcServiceReport for
 * REPORT_HOST through NetworkParameter and submits the map built by toParams. The answer arrives
 * on the main thread and is only written to the log. toParams merges the report type, the fix
 * info's own parameters, the extra info and the place, and leaves out any null value.
 */
package com.didi.sdk.keyreport;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportExtraInfo;
import com.didi.sdk.keyreport.tools.RpcServiceReport;
import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;
import java.util.HashMap;

/**
 * The report SDK's entry for one report: who reports (the fix info) and from where (the extra
 * info). Opening a detail page files the report of that page's type about a place with the report
 * server.
 */
public class ReportEntry {
    private static final String TAG = "ReportEntry";
    /**
     * Passed to NetworkParameter, which may swap its scheme, host and port according to the app's
     * base-URL setting.
     */
    static final String REPORT_HOST = "https://map-poi.example";

    /** The kind of report a detail page makes. */
    public enum DetailPageType {
        /** A place that is missing and should be added. */
        TYPE_ADD_NEW,
        /** A place shown with a wrong name, address or position. */
        TYPE_POI_ERROR
    }

    /** The place a report is about and where the report was started. */
    public static class PoiInfo {
        /**
         * Each String field here is sent only when it is non-null; toParams maps it to a server
         * key, such as displayName to poi_name.
         */
        public String poiId;
        public String address;
        public String displayName;
        /**
         * When set, its latitude and longitude are sent as poi_lat and poi_lng; when null, neither
         * is sent.
         */
        public LatLng location;
        public String locationType;
        public String entranceType;
        /**
         * Sent as report_user_id, separate from the fix info's user_id.
         */
        public String userId;
    }

    private final Context context;
    private final FixInfo fixInfo;
    private final ReportExtraInfo extraInfo;

    public ReportEntry(Activity activity, FixInfo fixInfo, ReportExtraInfo extraInfo) {
        // Only the application context is kept, so the entry holds no reference to the activity.
        this.context = activity.getApplicationContext();
        this.fixInfo = fixInfo;
        this.extraInfo = extraInfo;
    }

    public void openDetailPage(DetailPageType type, PoiInfo poiInfo) {
        NetworkParameter.getRpcService(context, RpcServiceReport.class, REPORT_HOST)
                .submitReport(toParams(type, poiInfo), new RpcService.Callback<HttpResultBase>() {
                    @Override
                    public void onSuccess(HttpResultBase result) {
                        // result may be null, in which case errno is logged as null.
                        Log.i(TAG, "report " + type + " answered errno " + (result == null ? null : result.errno));
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // A failed request is logged with its exception and is not retried.
                        Log.w(TAG, "report " + type + " failed", e);
                    }
                });
    }

    HashMap<String, Object> toParams(DetailPageType type, PoiInfo poiInfo) {
        HashMap<String, Object> params = new HashMap<>();
        // For example, TYPE_POI_ERROR becomes type_poi_error.
        params.put("report_type", type.name().toLowerCase(java.util.Locale.ROOT));
        if (fixInfo != null) {
            // The fix info's keys go in first; a null fixInfo or extraInfo simply leaves its keys
            // out.
            params.putAll(fixInfo.toParams());
        }
        if (extraInfo != null) {
            put(params, "source_type", extraInfo.getSourceType());
            put(params, "page_id", extraInfo.getPageId());
            put(params, "route_id", extraInfo.getRouteId());
            put(params, "business_type", extraInfo.getBusinessType());
            put(params, "trip_id", extraInfo.getTripId());
            put(params, "order_status", extraInfo.getOrderStatus());
            put(params, "scene_type", extraInfo.getSceneType());
            put(params, "channel", extraInfo.getChannel());
            put(params, "car_level", extraInfo.getCarLevel());
            put(params, "extra_data", extraInfo.getExtraData());
            put(params, "order_id", extraInfo.getOrderId());
            put(params, "driver_id", extraInfo.getDriverId());
            put(params, "passenger_id", extraInfo.getPassengerId());
        }
        if (poiInfo != null) {
            put(params, "poi_id", poiInfo.poiId);
            put(params, "poi_address", poiInfo.address);
            put(params, "poi_name", poiInfo.displayName);
            if (poiInfo.location != null) {
                // Added directly rather than through put, which takes only Strings.
                params.put("poi_lat", poiInfo.location.latitude);
                params.put("poi_lng", poiInfo.location.longitude);
            }
            put(params, "location_type", poiInfo.locationType);
            put(params, "entrance_type", poiInfo.entranceType);
            put(params, "report_user_id", poiInfo.userId);
        }
        return params;
    }

    /**
     * Skips null values, so a null getter result adds no key.
     */
    private static void put(HashMap<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
