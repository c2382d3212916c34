/*
 * Carries the outcome of a search back to the code that asked for it: the chosen address with its
 * parent, the search parameters, optional way-point and list info, and flags that record how the
 * result came about. It is Serializable, so it can be passed between components. String constants
 * are kept alongside as labels.
 */
package com.sdk.poibase.model.search;

import com.sdk.poibase.AddressParam;

import java.io.Serializable;

/**
 * 搜索返回的结果
 */
public class SearchResult implements Serializable {
    public static final String TYPE_NAV = "nav";
    public static final String TYPE_VOICE_ASSISTANT = "voice_assistant";
    public static final String TYPE_LINE = "line";

    public static final int TYPE_DEFAULT = 1;
    private static final long serialVersionUID = -1740750775605478279L;
    public static final String TOP_LIST = "top_list";
    public static final String DETAIL = "detail";
    public static final String SEARCH_RESULT = "search_result";
    public static final String EXTRA_SEARCH_RESULT = "ExtraSearchResult";

    /**
     * Starts as TYPE_DEFAULT, which is 1, until a caller sets another value.
     */
    public int type = TYPE_DEFAULT;
    public RpcPoiWithParent address;
    //垂直搜索的结果
    public SearchRecommendInfo topListInfo;
    public AddressParam searchParam;
    public WayPointInfo wayPointInfo;//途经点信息
    public boolean isRec;//是否是推荐返回
    public String jumpType;
    //是否从收藏夹添加的
    public boolean isCollection;
    public int requestCode;

    public String openAddressKey;

    public String openType;

    @Override
    public String toString() {
        // Leaves out topListInfo, searchParam and openType, so those never show in logged output.
        return "SearchResult{" +
                "type=" + type +
                ", address=" + address +
                ", wayPointInfo=" + wayPointInfo +
                ", isRec=" + isRec +
                ", isCollection=" + isCollection +
                ", jumpType='" + jumpType + '\'' +
                ", requestCode=" + requestCode +
                ", openAddressKey=" + openAddressKey +
                '}';
    }
}
