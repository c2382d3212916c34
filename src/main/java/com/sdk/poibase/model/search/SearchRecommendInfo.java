/*
 * Gson model for one recommended search entry, where short_name maps to displayName, plus string
 * constants used as source labels.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchRecommendInfo {

    @SerializedName("short_name")
    public String displayName;//展示名称

    @SerializedName("cid")
    public String cid;//id

    @SerializedName("sub_entry")
    public String subEntry;//子入口

    /**
     * These are static, so Gson neither writes nor reads them along with the instance fields
     * above.
     */
    public static final String SUG_QUERY_SUGGESTION = "sug_query_suggestion";
    public static final String SUG_QUERY_SEARCH = "sug_query_search";
    public static final String RECOMMEND_BUTTON = "recommend_button";
    public static final String RECOMMEND_SHADING = "recommend_shading";
    public static final String RECOMMEND_HISTORY = "recommend_history";
}
