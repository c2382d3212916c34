/*
 * Sends analytics events through the SDK's trackEvent, first merging the order context held by
 * PayParamsStore (business id, order id, order status, car level and source) into the event's
 * key-value map.
 */
package com.kf.universal.base.analytics;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static void track(String eventKey) {
        track(eventKey, null);
    }

    /** Same as track, on a copy, so read-only maps can be given. */
    public static void trackEvent(String eventKey, Map<String, ?> kvs) {
        track(eventKey, kvs == null ? null : new HashMap<String, Object>(kvs));
    }

    /**
     * Writes into the map it is given, so a caller's own map gains the five context keys; when no
     * pay params are stored the map goes out unchanged, and may be null.
     */
    public static void track(String eventKey, Map<String, Object> kvs) {
        UniversalPayParams params = PayParamsStore.INSTANCE.getPayParams();
        if (params != null) {
            if (kvs == null) {
                kvs = new HashMap<>();
            }
            kvs.put(TrackingConstants.ParamKeys.businessId, params.bid);
            kvs.put(TrackingConstants.ParamKeys.orderId, params.oid);
            kvs.put(TrackingConstants.ParamKeys.orderStatus, params.orderStatus);
            kvs.put(TrackingConstants.ParamKeys.carLevel, params.carLevel);
            // Prepay orders report source as 1 whatever params.source holds; other orders report
            // params.source.
            kvs.put(TrackingConstants.ParamKeys.source, params.isPrepay ? 1 : params.source);
        }
        OmegaSDK.trackEvent(eventKey, kvs);
    }
}
