/*
 * Collects who is calling, for which product, with which query and from which place into a request
 * map, adding only fields that carry a value. getCommonParams returns the same map as
 * getCommonParamMap.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Parameters every POI request carries: who calls, for which product, from where and with which
 * query. The map holds only the fields that are set.
 */
public class CommonParam implements Serializable {
    public String callerId;
    public String accKey;
    public int productid;
    public String requesterType;
    public String query;
    public String userId;
    public RpcPoiBaseInfo currentAddress;

    public Map<String, Object> getCommonParamMap(Context context) {
        Map<String, Object> map = new HashMap<>();
        putIfSet(map, "caller_id", callerId);
        putIfSet(map, "acc_key", accKey);
        // Zero or a negative product id is left out of the map.
        if (productid > 0) {
            map.put("productid", productid);
        }
        putIfSet(map, "requester_type", requesterType);
        putIfSet(map, "query", query);
        putIfSet(map, "user_id", userId);
        // The address's lat, lng and city_id go in together; with no current address none of the
        // three is sent.
        if (currentAddress != null) {
            map.put("lat", currentAddress.lat);
            map.put("lng", currentAddress.lng);
            map.put("city_id", currentAddress.city_id);
        }
        return map;
    }

    public Map<String, Object> getCommonParams(Context context) {
        return getCommonParamMap(context);
    }

    /**
     * A null or empty value is skipped, so the map never holds an empty string under these keys.
     */
    private static void putIfSet(Map<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
