/*
 * Turns caller-set fields into request parameter maps for the start-point query. buildParams
 * begins with the shared parameters from CommonParam and adds location, network, user, channel,
 * time, page and confirmation values. Most of these strings are put only when non-empty.
 * buildPreChooseParams builds a separate map for the pre-chosen product, start and destination,
 * and poiToJson encodes each point as a JSON string.
 */
package com.sdk.poibase.model.startpoint;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartPointParam extends CommonParam {


    /**
     * userLocAccuracy and the confirmation flag are always put, even at their defaults of 0 and
     * false. local_time is the device clock in milliseconds, read on each call, so two calls give
     * different maps.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        // 位置精度

        params.put("user_loc_accuracy", userLocAccuracy);
        // Optional strings that are null or empty are skipped, so the request then carries no key
        // at all rather than an empty value.
        if (!TextUtils.isEmpty(userLocProvider)) {
            params.put("user_loc_provider", userLocProvider);
        }
        // 网络类型
        if (!TextUtils.isEmpty(networkyType)) {
            params.put("networky_type", networkyType);
        }
        // 传参乘客id
        if (!TextUtils.isEmpty(passengerId)) {
            params.put("passenger_id", passengerId);
        }
        // 用户id，没有时用乘客id
        if (!TextUtils.isEmpty(userId)) {
            // When userId is empty, passengerId fills user_id. For example, with userId null and
            // passengerId p1, both passenger_id and user_id are p1.
            params.put("user_id", userId);
        } else if (!TextUtils.isEmpty(passengerId)) {
            params.put("user_id", passengerId);
        }

        // 渠道号
        String channel = SystemUtil.getChannelId();
        // The channel id is read from SystemUtil on every call and added only when it is
        // non-empty.
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }

        // 本地时间
        params.put("local_time", System.currentTimeMillis());

        // 请求类型
        if (!TextUtils.isEmpty(requestSourceType)) {
            params.put("request_source_type", requestSourceType);
        }

        // 当前车类型
        if (!TextUtils.isEmpty(carType)) {
            params.put("car_type", carType);
        }
        // 当前页面
        if (!TextUtils.isEmpty(currentPage)) {
            params.put("current_page", currentPage);
        }

        // 起点是否已确认
        params.put("is_start_point_confirmed", confirmed ? 1 : 0);

        return params;
    }

    /**
     * Unlike buildParams, this adds no common parameters, and it puts productCategory even when
     * that is null. A null start or destination is encoded as the string {}, since poiToJson then
     * returns an empty object.
     */
    public HashMap<String, Object> buildPreChooseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pre_product_category", productCategory);
        params.put("pre_choose_start_point", poiToJson(startPoint));
        params.put("pre_choose_destination_point", poiToJson(destPoint));
        return params;
    }

    /**
     * 用户位置精度
     */
    public float userLocAccuracy;

    /**
     * 用户当前定位渠道
     */
    public String userLocProvider;

    /**
     * 无线网连接信息
     */
    public String wifiInfor;

    /**
     * 当前联网方式
     */
    public String networkyType;

    /**
     * 乘客ID
     */
    public String passengerId;

    /**
     * 业务线类型
     */
    public String productCategory;

    /**
     * 选中的起点
     */
    public RpcPoiBaseInfo startPoint;

    /**
     * 选中的终点
     */
    public RpcPoiBaseInfo destPoint;

    /**
     * 乘客是否已确认选中的点位
     */
    public boolean confirmed;

    /**
     * 当前页面，sug推荐页，主页，三级页
     */
    public String currentPage;

    /**
     * 请求来源
     */
    public String requestSourceType;

    /**
     * 当前车类型
     */
    public String carType;

    /**
     * Writes chosen base-info fields of one point into a JSON object and returns it as a string.
     * If put throws JSONException, for example on a non-finite number, the method returns an empty
     * string instead of passing the error on.
     */
    private String poiToJson(RpcPoiBaseInfo poi) {
        JSONObject jsonPoiInfo = new JSONObject();
        try {
            if (poi != null) {
                // Key names are written out literally and mix styles such as displayname and
                // addressAll, so renaming one changes the payload that is sent.
                jsonPoiInfo.put("poi_id", poi.poi_id);
                jsonPoiInfo.put("displayname", poi.displayname);
                jsonPoiInfo.put("address", poi.address);
                jsonPoiInfo.put("addressAll", poi.addressAll);
                jsonPoiInfo.put("lat", poi.lat);
                jsonPoiInfo.put("lng", poi.lng);
                jsonPoiInfo.put("city_id", poi.city_id);
                jsonPoiInfo.put("city_name", poi.city_name);
                jsonPoiInfo.put("srctag", poi.srctag);
                jsonPoiInfo.put("coordinate_type", poi.coordinate_type);
                jsonPoiInfo.put("req_search_id", poi.searchId);
                jsonPoiInfo.put("walk_distance", poi.walkDistance);
                jsonPoiInfo.put("walk_time", poi.walkTime);
                jsonPoiInfo.put("confirm_pop_reason", poi.confirmPopReason);
                jsonPoiInfo.put("confirm_pop", poi.confirmPop);
                jsonPoiInfo.put("text_type", poi.textType);
                jsonPoiInfo.put("count_down_time", poi.countDownTime);
            }
            return jsonPoiInfo.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
