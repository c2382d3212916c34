/*
 * Constant values shared by the address pages: broadcast action names, switch and parameter keys,
 * choose-type strings, locale tags, and small integer codes for types, modes and sources. Most are
 * static final, so the compiler copies their values into every class that reads them. The three
 * mode fields further down are plain statics, which callers read and may reassign at runtime.
 */
package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressConstants {
    /**
     * SOURCE retention means the compiler discards this annotation, so it does not appear in class
     * files and cannot be seen through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }

    public static final int typeFour = 2;
    public static final int typeThree = 2;

    public static final int modeOne = 1;
    public static final int modeTwo = 2;

    /**
     * A false compile-time constant lets the compiler drop code guarded by if (featureEnabled) or
     * if (flagOff) in callers, so changing either value requires rebuilding those callers.
     */
    public static final boolean featureEnabled = false;
    public static final boolean flagOff = false;

    public static final String sugSwitch = "sug_switch";
    public static final String recSwitch = "rec_switch";
    public static final String searchRecordSwitch = "SEARCH_RECORD_SWITCH";
    public static final String noResultSwitch = "noresult_switch";

    public static final String enterPoiConfirmByAddressPage = "enter_poi_confirm_by_address_page";
    public static final String enterPoiConfirmByWayPointPage = "enter_poi_confirm_by_way_point_page";
    public static final String updateCompanyAddress = "sdk_address_update_company_address";

    public static final String addressKey = "addr";
    public static final String addressType = "addressType";

    public static final String mapDestinationModeParam = "map_destination_mode_param";
    public static final String mapChooseTypeParam = "map_choose_type_param";

    public static final String logoutBroadcastAction = "sdk_address_logout_broadcast_action";
    public static final String departureSelectedAction = "sdk_address_departure_selected_action";
    public static final String addressSelectedAction = "sdk_address_address_selected_action";
    public static final String homeAndCompanySelectedAction = "sdk_address_home_and_company_selected_action";
    public static final String recLeftDragAction = "sdk_address_rec_left_drag_action";
    public static final String citySelectedAction = "sdk_address_city_selected_action";
    public static final String citySelectedActionForInner = "sdk_address_city_selected_action_for_inner";
    public static final String finishSugActivityAction = "sdk_address_finish_sug_activity";

    public static final String code = "code";
    /**
     * Language and region joined by a hyphen, as in zh-CN, not the underscore form zh_CN.
     */
    public static final String localeZhCn = "zh-CN";
    public static final String localeEnUs = "en-US";
    public static final String mapAddressSource = "map-address";

    public static final String sugMapChooseT = "sug_map_choose_t";
    public static final String noSugMapChooseT = "no_sug_map_choose_t";
    public static final String sugBottomMapChooseT = "sug_bottom_map_choose_t";

    public static final String nativeMapEndDragMap = "native_map_end_drag_map";
    public static final String topTabMapChooseType = "top_tab_map_choose_t";                //顶部地图模式
    public static final String recMapChooseT = "rec_map_choose_t";

    public static final String topTipContentSearchEntrance = "top_tip_content_search_entrance";

    /**
     * Not final, so an assignment anywhere changes the value that every later reader sees.
     * defaultMode starts as a copy of modeTwo (2) and fallbackMode as a copy of modeOne (1);
     * reassigning them leaves modeOne and modeTwo unchanged.
     */
    public static int defaultMode = modeTwo;
    public static int fallbackMode = modeOne;
    public static int modeThree = 3;

    public static final String rec = "rec";

    public static final int sourceOne = 1;
    public static final int sourceTwo = 1;
}
