/*
 * Fetches a city list over RPC. search picks a host, builds a request map of app, device, network,
 * location and driver fields, and calls one of two CityListService methods on a proxy created
 * through BaseModel. The result or failure goes to the caller's SugCallback. The type argument is
 * not read.
 */
package com.didi.map.sug.business.search;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sug.SugConfig;
import com.didi.map.sug.base.BaseModel;
import com.didi.map.sug.base.SugCallback;
import com.didi.map.sug.business.data.CityListResult;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.utils.AppUtils;
import com.didi.map.sug.utils.DeviceUtils;
import com.didi.map.sug.utils.LocationUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.foundation.util.NetworkUtil;
import com.didichuxing.security.safecollector.DeviceInfoCollector;

import java.util.HashMap;

public class SugSearch extends BaseModel implements SugSearchModel {

    public SugSearch(Context context) {
        super(context);
    }

    @Override
    public void search(int type, SugDriverInfo sugDriverInfo, SugCallback<CityListResult> callback) {
        // A non-empty cityListHost on the driver info wins. A null sugDriverInfo or an empty host
        // falls back to the SugConfig default.
        String host;
        if (sugDriverInfo != null && !TextUtils.isEmpty(sugDriverInfo.cityListHost)) {
            host = sugDriverInfo.cityListHost;
        } else {
            host = SugConfig.getInstance().getCityListHost();
        }
        // the config flag selects which of the two service endpoints is called
        if (SugConfig.getInstance().isAlternateCityListEnabled()) {
            createService(CityListService.class, host)
                    .fetchAlternateCityList(buildParams(sugDriverInfo), callback);
        } else {
            createService(CityListService.class, host)
                    .fetchCityList(buildParams(sugDriverInfo), callback);
        }
    }

    /**
     * Builds a new map on each call. lat and lng are added only when a last location exists.
     * Driver keys are added only when sugDriverInfo is non-null, and their values may still be
     * null.
     */
    private HashMap<String, Object> buildParams(SugDriverInfo sugDriverInfo) {
        HashMap<String, Object> params = new HashMap<>();
        // Each lookup reads getContext(), which comes from the factory built in BaseModel's
        // constructor.
        String appVersionName = AppUtils.getVersionName(getContext());
        params.put("app_version", appVersionName);
        String imei = DeviceUtils.getImei(getContext());
        params.put("imei", imei);
        String mobileModel = DeviceUtils.getMobileType(getContext());
        params.put("mobile_type", mobileModel);
        String sysModel = DeviceInfoCollector.getOsVersion();
        params.put("os_version", sysModel);
        String netModel = NetworkUtil.getNetworkType(getContext());
        params.put("network_type", netModel);
        DIDILocation lastLocation = LocationUtils.getLastLocation(getContext());
        if (lastLocation != null) {
            params.put("lat", lastLocation.getLatitude());
            params.put("lng", lastLocation.getLongitude());
        }
        // Fixed values sent with every request, whatever the device or driver.
        params.put("os_type", "android");
        params.put("map_type", "soso");
        params.put("lang", "zh-CN");
        if (sugDriverInfo != null) {
            params.put("token", sugDriverInfo.token);
            params.put("access_key_id", sugDriverInfo.accessKeyId);
            params.put("company_id", sugDriverInfo.companyId);
            params.put("channel", sugDriverInfo.appMarketChannel);
            params.put("case_id", sugDriverInfo.caseId);
        }
        return params;
    }
}
