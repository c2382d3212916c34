/*
 * Reports user actions on the pickup point selection pages as OmegaSDK events. Every method except
 * the last two takes a PoiSelectParam and returns without reporting when it is null. Otherwise it
 * builds a fresh HashMap from the param's entrance page and caller, usually a page_id of
 * pickupconfirm or indvpickup, and fields for the event, then passes the map to
 * OmegaSDK.trackEvent under a fixed event name. Optional inputs such as a city or a POI add their
 * fields only when present, so one event name can arrive with or without them. The class keeps no
 * state between calls.
 */
package com.sdk.address.util;

import android.text.TextUtils;

import com.didi.sdk.util.CollectionHelper;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

/**
 * 上下车点选点页面的埋点
 */
public class PoiSelectorTrack {
    private static final String trackName = "PoiSelectorAddressTrack";

    /**
     * 用户发起切城
     */
    public static void trackCitySwitch(boolean isMapMode, PoiSelectParam param, RpcCity city) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // A null city sends the event without city_id and city_name, rather than with null values.
        if (city != null) {
            map.put("city_id", city.cityId);
            map.put("city_name", city.name);
        }
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // page_type records which of the two presentations, map or list, was showing when the user
        // acted; the input and back clicks below send it the same way.
        map.put("page_type", isMapMode ? "map" : "list");
        OmegaSDK.trackEvent("didisix_pickupconfirm_swtcity_ck", map);
    }


    /**
     * 输入框点击
     */
    public static void trackInputClick(boolean isMapMode, PoiSelectParam param, RpcPoi poi) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        map.put("page_type", isMapMode ? "map" : "list");
        OmegaSDK.trackEvent("didisix_pickupconfirm_input_ck", map);
    }


    /**
     * 跳转上一页
     */
    public static void trackBackClick(boolean isMapMode, PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        map.put("page_type", isMapMode ? "map" : "list");
        OmegaSDK.trackEvent("didisix_pickupconfirm_back_ck", map);
    }

    public static void trackBubbleReset(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        // Unlike the other pickupconfirm click events above, this one sends no page_type.
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("kf_bubble_confirm_reset_ck", map);
    }

    /**
     * 选点页面点击确认按钮，经度，维度
     */
    public static void trackSubmit(PoiSelectParam param, RpcPoi fromPoi, RpcPoi toPoi, String moveReason, String adsorbType) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // Both strings go into the map as given; HashMap accepts null values, so a null reason is
        // sent as a null entry, not omitted.
        map.put("move_reason", moveReason);
        map.put("adsorb_type", adsorbType);

        // POI fields are added only when isValid returns true. An invalid or null fromPoi drops
        // all four from_ and choose_ fields, while the other attributes are still sent.
        if (fromPoi != null && fromPoi.isValid()) {
            map.put("from_addr", fromPoi.base_info.displayname);
            map.put("from_lat", fromPoi.base_info.lat);
            map.put("from_lng", fromPoi.base_info.lng);
            // Only the start point carries its srctag; the destination sends just its name and
            // coordinates.
            map.put("choose_f_srctag", fromPoi.base_info.srctag);
        }

        if (toPoi != null && toPoi.isValid()) {
            map.put("to_addr", toPoi.base_info.displayname);
            map.put("to_lat", toPoi.base_info.lat);
            map.put("to_lng", toPoi.base_info.lng);
        }

        OmegaSDK.trackEvent("didisix_pickupconfirm_submit_ck", map);
    }

    /**
     * 选点页面展示
     */
    public static void trackSwitch(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        // No page_id is put here, so this event carries only the two attributes from the param.
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("didisix_pickupconfirm_sw", map);
    }


    /**
     * 不修改点并跳回上一页
     */
    public static void trackQuit(PoiSelectParam param, RpcPoi fromPoi, RpcPoi toPoi) {
        if (param == null) {
            return;
        }
        // Sends coordinates only, with no address names and no page_id, for whichever of the two
        // POIs is non-null and valid.
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);

        if (fromPoi != null && fromPoi.isValid()) {
            map.put("from_lat", fromPoi.base_info.lat);
            map.put("from_lng", fromPoi.base_info.lng);
        }

        if (toPoi != null && toPoi.isValid()) {
            map.put("to_lat", toPoi.base_info.lat);
            map.put("to_lng", toPoi.base_info.lng);
        }

        OmegaSDK.trackEvent("didisix_pickupconfirm_quit", map);
    }


    /**
     * 搜索框输入
     */
    public static void trackQueryInput(PoiSelectParam param, String query, String searchId) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        // query and searchId are stored even when null or empty, unlike trackClear, which turns an
        // empty query into "".
        map.put("query", query);
        map.put("searchid", searchId);
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromqryinput_ck", map);
    }


    /**
     * 点击取消
     */
    public static void trackIndvCancel(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Filed under pickupconfirm; trackIndvCancelFromList reports the list-page cancel under
        // indvpickup with its own event name.
        map.put("page_id", "pickupconfirm");
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("didisix_pickupconfirm_fromcancel_ck", map);
    }

    /**
     * 点击：清空
     */
    public static void trackClear(PoiSelectParam param, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "pickupconfirm");
        // TextUtils.isEmpty is true for null as well as "", so a null query is sent as an empty
        // string rather than a null entry.
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("didisix_pickupconfirm_fromclear_ck", map);
    }

    /**
     * 点击：左上角返回
     */
    public static void trackIndvBack(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("map_indvpickup_back_ck", map);
    }

    /**
     * 列表页取消搜索
     */
    public static void trackIndvCancelFromList(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("caller_id", param.callerId);
        map.put("entrance_page_id", param.entrancePageId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromcancel_ck", map);
    }

    /**
     * 城市搜索框查询
     */
    public static void trackCityQuery(PoiSelectParam param, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        // The query is stored as given, with no empty-string normalization.
        map.put("query", query);
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromqrycity_ck", map);
    }

    /**
     * 点击：切换城市
     */
    public static void trackIndvCitySwitch(PoiSelectParam param, RpcCity city) {
        if (param == null) {
            return;

        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);

        // As in trackCitySwitch, the city fields appear only for a non-null city.
        if (city != null) {
            map.put("city_id", city.cityId);
            map.put("city_name", city.name);
        }

        map.put("page_id", "indvpickup");

        OmegaSDK.trackEvent("didisix_indvpickup_fromswtcity_ck", map);
    }


    /**
     * 点击：家
     */
    public static void trackHomeSelect(PoiSelectParam param, RpcCommonPoi poi) {
        if (param == null) {
            return;

        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);

        // display_name is the fixed label "home", not a name from the POI. A non-null poi adds
        // address, id and coordinates with no validity check, unlike the RpcPoi-based methods.
        map.put("display_name", "home");
        if (poi != null) {
            map.put("display_address", poi.address);
            map.put("poi_id", poi.poi_id);
            map.put("poi_lng", poi.longitude);
            map.put("poi_lat", poi.latitude);
        }

        map.put("page_id", "indvpickup");

        OmegaSDK.trackEvent("didisix_destconfirm_tohmaddr_ck", map);
    }


    /**
     * 点击：公司
     */
    public static void trackCompanySelect(PoiSelectParam param, RpcCommonPoi poi) {
        if (param == null) {
            return;

        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);

        // Same layout as trackHomeSelect, with the label "company" and a different event name.
        map.put("display_name", "company");
        if (poi != null) {
            map.put("display_address", poi.address);
            map.put("poi_id", poi.poi_id);
            map.put("poi_lng", poi.longitude);
            map.put("poi_lat", poi.latitude);
        }

        map.put("page_id", "indvpickup");

        OmegaSDK.trackEvent("didisix_destconfirm_towkaddr_ck", map);
    }

    /**
     * 点击：清空
     */
    public static void trackIndvClear(PoiSelectParam param, String query) {
        if (param == null) {
            return;

        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);

        map.put("page_id", "indvpickup");
        // A null or empty query is sent as "", as in trackClear.
        map.put("query", TextUtils.isEmpty(query) ? "" : query);

        OmegaSDK.trackEvent("didisix_indvpickup_fromclear_ck", map);
    }

    /**
     * 点击最近前往
     */
    public static void trackRecommendClick(PoiSelectParam param, int rank, long chooseTime, RpcPoi poi) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        // POI fields, searchid included, are added only for a valid POI. rank, choose_time and the
        // fixed srctag are sent regardless.
        if (poi != null && poi.isValid()) {
            map.put("display_name", poi.base_info.displayname);
            map.put("display_address", poi.base_info.address);
            map.put("poi_id", poi.base_info.poi_id);
            map.put("poi_lat", poi.base_info.lat);
            map.put("poi_lng", poi.base_info.lng);
            map.put("searchid", poi.searchId);
        }

        // Example: rank 2, chooseTime 1500 and a null poi send rank=2, choose_time=1500 and
        // srctag=ud_recent along with the param fields, but no display_name or poi_id.
        map.put("rank", rank);
        map.put("choose_time", chooseTime);
        map.put("srctag", "ud_recent");

        map.put("page_id", "indvpickup");
        OmegaSDK.trackEvent("didisix_indvpickup_fromrecomlst_ck", map);
    }

    /**
     * 点击：点击suggest
     */
    public static void trackSuggestClick(PoiSelectParam param, int rank, int rankSub, long chooseTime, String query, RpcPoi poi) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        if (poi != null && poi.isValid()) {
            map.put("display_name", poi.base_info.displayname);
            map.put("display_address", poi.base_info.address);
            map.put("poi_id", poi.base_info.poi_id);
            map.put("poi_lat", poi.base_info.lat);
            map.put("poi_lng", poi.base_info.lng);
            map.put("searchid", poi.searchId);
        }

        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("rank", rank);
        map.put("rank_sub", rankSub);
        // The fixed srctag "autocomplete" separates suggestion picks from recent picks, which
        // trackRecommendClick tags "ud_recent"; rank_sub carries the caller's second index next to
        // rank.
        map.put("srctag", "autocomplete");
        map.put("choose_time", chooseTime);

        // Validity is checked again because the tag and the drop-off flag both read base_info.
        // Only the name of the first poi_tag entry is sent, and only when CollectionHelper finds
        // the list non-empty.
        if (poi != null && poi.isValid()) {
            if (!CollectionHelper.CollectionUtils.isEmpty(poi.base_info.poi_tag)) {
                map.put("tag_name", poi.base_info.poi_tag.get(0).name);
            }
            if (poi.extend_info != null) {
                // Added only when extend_info exists, so a missing is_dropoff_confirm key means
                // extend_info was null.
                map.put("is_dropoff_confirm", poi.extend_info.enableEnterConfirmDropOffPage);
            }
        }


        map.put("page_id", "indvpickup");
        OmegaSDK.trackEvent("didisix_indvpickup_fromsuglst_ck", map);
    }

    /**
     * 点击列表城市
     */
    public static void trackListCitySelect(PoiSelectParam param, String displayname, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        // displayname and query are stored as given, including null.
        map.put("display_name", displayname);
        map.put("query", query);
        map.put("entrance_page_id", param.entrancePageId);
        map.put("caller_id", param.callerId);
        OmegaSDK.trackEvent("didisix_indvpickup_fromlistcity_ck", map);
    }


    /**
     * Takes no param, so it reports even without page context; the raw HashMap adds no attributes.
     */
    public static void trackResetTipCancel() {
        OmegaSDK.trackEvent("map_resetbuttontip_cancle_click_ck", new HashMap());
    }

    /**
     * Same attribute-free form as trackResetTipCancel, used for the reset pop-up display event.
     */
    public static void trackResetPopShow() {
        OmegaSDK.trackEvent("kf_bubble_confirm_reset_pop_sw", new HashMap());
    }

}
