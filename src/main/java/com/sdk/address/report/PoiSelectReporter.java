/*
 * Builds and sends a key-report event for a point-of-interest selection. Values from the caller's
 * PoiSelectParam go into a FixInfo builder: user, account, product, query, current location and
 * address type. A fixed ReportExtraInfo supplies the source type, and the chosen RpcPoiBaseInfo
 * plus optional stat parameters fill a ReportEntry.PoiInfo. All of these are handed to a
 * ReportEntry, which opens the detail page for the given event type. Apart from a static lookup
 * table filled once at class load, the class keeps no state.
 */
package com.sdk.address.report;

import android.app.Activity;
import android.util.SparseArray;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportExtraInfo;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.security.safecollector.SecurityCollector;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;

public class PoiSelectReporter {
    private static final String homeLabel = "home";
    private static final String companyLabel = "company";
    private static final String otherLabel = "other";
    private static final String pickupLabel = "pickup";
    private static final String dropoffLabel = "dropoff";

    /**
     * Maps an integer address type to its reported label. Types 2 and 5 both map to dropoff, and
     * codes with no entry fall back to other where the label is looked up.
     */
    private static final SparseArray<String> addressTypeLabels = new SparseArray<String>(5);

    static {
        addressTypeLabels.put(1, PoiSelectReporter.pickupLabel);
        addressTypeLabels.put(2, PoiSelectReporter.dropoffLabel);
        addressTypeLabels.put(3, PoiSelectReporter.homeLabel);
        addressTypeLabels.put(4, PoiSelectReporter.companyLabel);
        addressTypeLabels.put(5, PoiSelectReporter.dropoffLabel);
    }

    /**
     * Overload that reports without stat parameters, so the PoiInfo gets no location type,
     * entrance type or user id from them.
     */
    public static void reportPoiSelect(Activity activity, final PoiSelectParam addressParam,
                                        ReportEntry.DetailPageType eventType, RpcPoiBaseInfo rpcPoi) {
            reportPoiSelect(activity, addressParam, eventType, rpcPoi, null);
    }

    /**
     * 选择地址的keyreport事件
     */
    public static void reportPoiSelect(Activity activity, final PoiSelectParam<?, ?> addressParam,
                                       ReportEntry.DetailPageType eventType,
                                       RpcPoiBaseInfo rpcPoi, HashMap<String, String>statParams){
        // Without an activity or parameters the method returns silently, because the activity is
        // needed both for the device id and for the ReportEntry.
        if (activity == null || addressParam == null) {
            return;
        }

        FixInfo.Builder fixInfo = new FixInfo.Builder();

        // User id and token are set only when a user-info callback is present; otherwise the
        // builder leaves them unset.
        if (addressParam.getUserInfoCallback != null){
            fixInfo.setUserId(addressParam.getUserInfoCallback.getUserId());
            fixInfo.setToken(addressParam.getUserInfoCallback.getToken());
        }
        fixInfo.setOsType("2");
        fixInfo.setAccKey(addressParam.accKey);// 账号key
        fixInfo.setDeviceId(SecurityCollector.getDeviceId(activity.getApplicationContext()));
        fixInfo.setAppVersion(SystemUtil.getVersion());
        fixInfo.setProductId(String.valueOf(addressParam.productid));// 产品线ID
        fixInfo.setRequesterType(addressParam.requesterType);
        // A null query is sent as an empty string rather than left unset.
        fixInfo.setQuery(addressParam.query == null ? "" : addressParam.query);

        // City id, longitude and latitude are filled only when a current address exists; each
        // number is turned into text with String.valueOf.
        if (addressParam.currentAddress != null){
            fixInfo.setCityId(String.valueOf(addressParam.currentAddress.city_id));
            fixInfo.setLng(String.valueOf(addressParam.currentAddress.lng));
            fixInfo.setLat(String.valueOf(addressParam.currentAddress.lat));
        }
        // For example, addressType 4 yields company, while 0 or 7 has no entry and yields other.
        fixInfo.setAddressType(addressTypeLabels.get(addressParam.addressType, otherLabel));

        // The FixInfo is constructed from the builder here, so every setter call has to come
        // before this point to be included.
        FixInfo cfixInfo = new FixInfo(fixInfo);
        // Only the source type has a value; every other getter returns null.
        ReportExtraInfo extraInfo = new ReportExtraInfo() {
            @Override
            public String getSourceType() {
                return "6";
            }

            @Override
            public String getPageId() {
                return null;
            }

            @Override
            public String getRouteId() {
                return null;
            }

            @Override
            public String getBusinessType() {
                return null;
            }

            @Override
            public String getTripId() {
                return null;
            }

            @Override
            public String getOrderStatus() {
                return null;
            }

            @Override
            public String getSceneType() {
                return null;
            }

            @Override
            public String getChannel() {
                return null;
            }

            @Override
            public String getCarLevel() {
                return null;
            }

            @Override
            public String getExtraData() {
                return null;
            }

            @Override
            public String getOrderId() {
                return null;
            }

            @Override
            public String getDriverId() {
                return null;
            }

            @Override
            public String getPassengerId() {
                return null;
            }
        };

        ReportEntry entry = new ReportEntry(activity,
                cfixInfo, extraInfo);
        ReportEntry.PoiInfo poiinfo = new ReportEntry.PoiInfo();
        // With no POI the PoiInfo is still sent, just without id, address, display name or
        // location.
        if (rpcPoi != null) {
            poiinfo = new ReportEntry.PoiInfo();
            poiinfo.poiId = rpcPoi.poi_id;
            poiinfo.address = rpcPoi.address;
            poiinfo.displayName = rpcPoi.displayname;
            // LatLng takes latitude first, then longitude.
            poiinfo.location = new LatLng(rpcPoi.lat, rpcPoi.lng);
        }
        // Stat values are read by fixed keys, and a key that is absent leaves its field null.
        if (statParams != null) {
            poiinfo.locationType = statParams.get("location_type");
            poiinfo.entranceType = statParams.get("entrance_type");
            poiinfo.userId = statParams.get("userid");
        }
        entry.openDetailPage(eventType, poiinfo);
    }

}
