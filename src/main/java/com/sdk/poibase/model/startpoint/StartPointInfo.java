/*
 * Gson response model for a start-point recommendation. It extends HttpResultBase with
 * reverse-geocode results, recommended start and destination points, city and country ids, station
 * and fence data, and per-product entries. The getters for recStartPoints and result write this
 * response's searchId onto each RpcPoi and its base_info before returning the list, so the points
 * they hand out carry the search that produced them. getRecommendStartPoint prefers a recommended
 * point flagged for absorption and otherwise falls back to the first reverse-geocode result. Each
 * getter changes the list elements in place and does not copy them.
 */
package com.sdk.poibase.model.startpoint;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;
import com.didi.sdk.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 起点推荐结果
 */

public class StartPointInfo extends HttpResultBase {

    @SerializedName("rgeo_result")
    public ArrayList<RpcPoi> result;

    @SerializedName("rec_start_points")
    public ArrayList<RpcPoi> recStartPoints;

    @SerializedName("rec_destination")
    public ArrayList<RpcPoi> recDestination;

    /**
     * 基本信息
     */
    @SerializedName("city")
    public String city;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("canonical_country_code")
    public String canonicalCountryCode;

    @SerializedName("city_id")
    public int cityId = -1;

    @SerializedName("country_id")
    public int countryId = -1;

    @SerializedName("lang")
    public String language;

    @SerializedName("search_id")
    public String searchId;

    /**
     * 站点信息
     */
    @SerializedName("station_info")
    public StationInfo stationInfo;

    @SerializedName("main_scene_show_station_info")
    public int showStationInfo;

    /**
     * 多业务线场景
     */
    @SerializedName("poi_site")
    public List<CarTypeStartPointInfo> allTypePointInfo;

    /**
     * 推荐出发点围栏信息
     */
    @SerializedName("rec_start_fence_info")
    public FenceInfo startFenceInfo;


    /**
     * 请求链路Id
     */
    @SerializedName("carpool_require_trace_id")
    public String carpollTraceId;


    /**
     * A null or empty list is returned unchanged. Otherwise every element receives searchId, and
     * so does its base_info when present, so every element must be non-null.
     */
    public ArrayList<RpcPoi> getRecStartPoints() {
        if (CollectionUtils.isEmpty(recStartPoints)) {
            return recStartPoints;
        }

        for (RpcPoi poi : recStartPoints) {
            poi.searchId = searchId;
            if (poi.hasBaseInfo()) {
                poi.base_info.searchId = searchId;
            }
        }
        return recStartPoints;
    }

    /**
     * 获取推荐点
     *
     * @return RpcPoi
     */
    public RpcPoi getRecommendStartPoint() {
        // Example: for recommended points [A absorb 0, B absorb 1, C absorb 1], A and B are
        // stamped and B is returned. C is left unstamped because the loop breaks at B. Null is
        // returned only when no point is flagged and result is empty.
        RpcPoi recommendPoi = null;
        //优先选择吸附推荐点
        if (!CollectionUtils.isEmpty(recStartPoints)) {
            for (RpcPoi poi : recStartPoints) {
                poi.searchId = searchId;
                if (poi.hasBaseInfo()) {
                    poi.base_info.searchId = searchId;
                }
                if (poi.hasBaseInfo() && (poi.base_info.is_recommend_absorb == 1)) {
                    recommendPoi = poi;
                    break;
                }
            }
        }

        //没有吸附推荐点时，使用第一个逆地理结果
        if (recommendPoi == null && !CollectionUtils.isEmpty(result)) {
            // For this fallback POI only the POI itself receives searchId below, not its
            // base_info.
            recommendPoi = result.get(0);
        }
        if (recommendPoi != null) {
            recommendPoi.searchId = searchId;
        }
        return recommendPoi;
    }

    /**
     * Does the same stamping as getRecStartPoints, applied to the reverse-geocode list.
     */
    public ArrayList<RpcPoi> getResult() {
        if (CollectionUtils.isEmpty(result)) {
            return result;
        }
        for (RpcPoi poi : result) {
            poi.searchId = searchId;
            if (poi.hasBaseInfo()) {
                poi.base_info.searchId = searchId;
            }
        }
        return result;
    }
}
