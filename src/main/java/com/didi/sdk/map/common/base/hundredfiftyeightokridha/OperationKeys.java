/*
 * String constants that name an operation key and its values. These cover modes, the way a POI was
 * picked (suggestion, recommendation, click, search, card list, back to location, map drag), list
 * positions, and two locale tags.
 */
package com.didi.sdk.map.common.base.hundredfiftyeightokridha;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OperationKeys {

    public static final String operationKey = "operation_key";
    public static final String defaultMode = "default";
    public static final String changeProduct = "change_product";
    public static final String changeSubProduct = "change_sub_product";
    public static final String followLocation = "follow_location";
    public static final String changeLang = "change_lang";

    public static final String locPoiInvalid = "loc_poi_invalid";
    public static final String destinationConfirmMode = "destination_confirm_mode";
    public static final String orderAfterStartPoiConfirm = "order_after_start_poi_confirm";
    public static final String selectFunction = "select_function";
    public static final String changeCity = "change_city";


    public static final String sugPoi = "sug_poi";
    public static final String recPoi = "rec_poi";
    public static final String clickPoi = "click_poi";
    public static final String searchPoi = "search_poi";
    public static final String clickCardListPoi = "click_card_list_poi";
    public static final String backToLoc = "back_to_loc";
    public static final String dragMap = "drag_map";
    public static final String unknown = "unknown";

    public static final String sugListTail = "sug_list_tail";
    public static final  String recTabHead = "rec_tab_head";

    /**
     * Not final, so any caller can change this shared delay, and every reader then sees the new
     * value.
     */
    public static long delayMillis = 480L;

    /**
     * Source retention means the annotation is dropped at compile time. It has no members and
     * serves only as a marker in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationKeyDef {
    }

    public static final  String localeZhCn = "zh-CN";
    public static final  String localeEnUs = "en-US";

}
