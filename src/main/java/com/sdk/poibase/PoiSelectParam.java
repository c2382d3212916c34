/*
 * Mutable bag of options a caller fills in before opening the POI selection pages: public fields
 * for scene, page, city, start and end points, waypoints and display switches, plus callbacks for
 * user info, common addresses and search text. toParamMap turns the CommonParam base map plus the
 * user token, user id and is_search flag into request parameters, and getUserId reads the same
 * callback. clone and copy both go through the superclass clone. The type parameter C types the
 * cities list.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取Poi点的参数实体类
 */
public class PoiSelectParam<A, C> extends CommonParam implements Cloneable {

    private static final long serialVersionUID = 1743290509223551494L;

    /**
     * Constants sharing a leading number hold the same value, e.g. TYPE_1 through TYPE_1_6 are all
     * 1, so an int field cannot tell them apart and a switch can use only one of them per value.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_1_2 = 1;
    public static final int TYPE_1_3 = 1;
    public static final int TYPE_1_4 = 1;
    public static final int TYPE_1_5 = 1;
    public static final int TYPE_1_6 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_2_2 = 2;
    public static final int TYPE_2_3 = 2;
    public static final int TYPE_2_4 = 2;
    public static final int TYPE_2_5 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_3_2 = 3;
    public static final int TYPE_3_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_4_2 = 4;
    public static final int TYPE_4_3 = 4;
    public static final int TYPE_5 = 5;

    /**
     * Plain string identifiers, so compare them with equals rather than ==.
     */
    public static final String TYPE_CHANGE = "change";

    public static final String TYPE_COMPANY = "company";

    public static final String TYPE_ADDRESS = "address";

    public static final String TYPE_HOME = "home";

    public static final String EXTRA_ADDRESS_PARAM = "ExtraAddressParam";

    /**
     * Scene name strings; the empty SceneType annotation below does not restrict requestScene to
     * them.
     */
    public static final String SCENE_CALL_CAR = "call_car";

    public static final String SCENE_INDV_DESTINATION = "indvdestination";

    public static final String SCENE_INDV_PICKUP = "indvpickup";

    public static final String SCENE_BUSINESS_CAR = "business_car";

    public static final String SCENE_AIRPORT_DESTINATION = "airport_destination";

    public static final String SCENE_BABY_CAR = "baby_car";

    public static final String SCENE_BOOK = "book";

    public static final String SCENE_DISABLE_CAR = "disable_car";

    public static final String SCENE_WAYPOINT = "waypoint";
    public static final String SCENE_PINCHECHE = "pincheche";

    public static final String SCENE_INTERCITY_CARPOOL = "intercity_carpool";
    public static final String SCENE_TRIP_ASSISTANT="trip_assistant";

    public static final String SCENE_YUEGANG="yuegang";

    public static final String SCENE_PICK_AIRPORT="pick_airport";

    /**
     * Empty marker annotation with SOURCE retention, so the compiler discards it and it has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneType {
    }

    public static final String SELECT_DROPOFF_MAP = "select_dropoff_map";

    public static final String PAGE_DROPOFF_CONFIRM = "dropoff_confirm";

    public static final String PAGE_SFC_CONFIRM = "sfcconfirmpage";

    public static final String PAGE_DROPOFF_CONFIRM_LIST = "dropoff_confirm_list";

    public static final String PAGE_PICKUP_CONFIRM = "pickupconfirm";

    public static final String PAGE_PICKUP_CONFIRM_LIST = "pickupconfirm_list";

    public static final String PAGE_CONFIRM = "confirmpage";

    public static final String PAGE_HOME = "homepage";

    public static final String PAGE_SFC_HOME = "sfchomepage";

    public static final String PAGE_SMALL_MAP_HOME = "smallmaphomepage";

    public static final String PAGE_HOME_NO_MAP = "homepage_nomap";
    public static final String DROP_AIRPORT="drop_ariport";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ParamFlag {
    }

    /**
     * Unlike the two above, this annotation has no Retention, so the default CLASS retention
     * applies: kept in class files but not visible through reflection.
     */
    public @interface PageType {
    }

    public boolean isUseStationCardInConfirmPage = true;
    public boolean isUseStyleWithV5ForConfirmPage = false;
    @Deprecated
    public boolean isDispalyDestinationMapEntrance = false;
    public boolean isDispalyDestinationMapEntranceV6 = false;

    public ManagerCallback managerCallback;
    public ArrayList<RpcPoi> recommends;
    public FenceInfo recFenceInfo;
    /**
     * 选点的场景
     */
    public String requestScene;
    public int requestPageNum;
    public boolean isShowStationInfo;
    public StationInfo stationInfo;// 接机和送机

    public String flightNo;// 航班号

    public String mansearch;
    public int entranceDepartureConfirmPageType;
    /**
     * Kept as a string with default "0"; nothing in this class checks its value.
     */
    public String order_type = "0";
    public String businessType = "";

    /**
     * 是否已经设置常用地点
     */
    public int isHomeAndCompanySet = 0;

    public String currentTraceId = "";

    public String textSearchSessionID = "";

    public int selectTime;

    /**
     * 是否显示城市选择
     */
    public boolean showSelectCity = true;
    public boolean canSelectCity = true; //是否可以选择城市

    public boolean isSearchCityMode = false; //是否是city_search的接入模式，如果是，点击搜索项直接跳转搜索，不用先选城市

    public boolean showCommonAddress = true; //是否显示常用地点，true：显示，false：不显示

    public float fontScale = 0;

    public int isSearch; // 是否选点强制搜索，0:正常搜索, 1：强制搜索, 2:强制选点

    public boolean isCrossCity = false;//是否跨城,只在地址列表会使用

    public boolean showAllCity = false; //显示全国库城市

    public boolean hideHomeCompany = false; //是否隐藏公司家，专车用

    /**
     * 是否显示常用地址组件，false：不显示，true：显示
     */
    public boolean isShowCommonAddress = false;

    public boolean isShowLocation = false;

    public int toastTextRes = 0;

    public String primaryId; //业务间关联ID, 表单ID或者企业ID

    public String assist; //表单相关

    public static final int DEFAULT_PLACE_TYPE = 8;

    // 默认显示激励标的
    public int placeType = DEFAULT_PLACE_TYPE;

    /**
     * 是否传入需求
     */
    public int isNeedCommon = 0;
    /**
     * searchHint，中间的占位文字，替换默认的“搜索或输入地点”
     */
    public String searchHint;

    public String departure_time;
    /**
     * 是否显示路况
     */
    public boolean isDisplayTrafficReport = true;

    public boolean isShowCityIndexControlView = true;

    /**
     * 是否已选点
     */
    public boolean isConfirmed = false;

    /**
     * 中间执行点
     */
    public ArrayList<WayPointDataPair> wayPointDataPairList = new ArrayList<>();

    /**
     * 从一键下单页进入选点页的唯一标记
     */
    public String entrancePageId;

    /**
     * onepub 过来的一键下单接口
     */
    public String confirmEntrancePage;

    public boolean isShowWayPointNewGuidebubble = false;

    public boolean isShowWayPointCompleteButton = false;

    public CommonAddressControlType commonAddressControlType;

    public boolean isNeedEnableClickCityTopTab = false;

    public boolean isShowTipsInDepartureConfirmPage = false;

    public boolean showAddressSwitch = true;

    /**
     * 是否支持 respectOldAddressChange
     */
    public boolean isSupportRespectOldMode = false;

    public String is_test; // 1为测屏模式，仅该配置项为1时进入测屏模式

    public ReadyListener commonAddressCallback;

    public String is_no_cache; // 1为实时获取推荐数据

    public UserInfoProvider getUserInfoCallback;

    public SearchTextCallback searchTextCallback;

    /**
     * Delegates to copy, which catches CloneNotSupportedException, so this returns null instead of
     * throwing it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public int city_id;

    /** The place the current search is about (the focused waypoint's); its city is the search's. */
    public RpcPoiBaseInfo searchTargetAddress;

    public String city_name;

    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectPointPair endPoiAddressPair;
    public String wifiInfor;
    public int addressType = 1;

    /**
     * Only reachable through setCities and getCities; the list reference is stored and returned as
     * is, so callers share the same list.
     */
    private ArrayList<C> cities;
    /**
     * onepub 要使用的和地址库相关的字段
     */
    public int headerShowType;

    public void setCities(ArrayList<C> cities) {
        this.cities = cities;
    }

    public ArrayList<C> getCities() {
        return this.cities;
    }

    /**
     * False when the pair is absent; otherwise the pair's rpcPoi must be non-null and pass
     * RpcPoi.isValid.
     */
    public boolean isStartPoiAddressValid() {
        return startPoiAddressPair != null && startPoiAddressPair.hasValidPoi();
    }

    public boolean isEndPoiAddressValid() {
        return endPoiAddressPair != null && endPoiAddressPair.hasValidPoi();
    }

    /**
     * Whether fields such as the lists and point pairs are duplicated depends on super.clone; on
     * CloneNotSupportedException the stack trace is printed and null is returned.
     */
    public PoiSelectParam copy() {
        PoiSelectParam result = null;
        try {
            result = (PoiSelectParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts from getCommonParamMap, then adds token and user_id only when the callback is set and
     * each value is non-empty, so a missing login leaves those keys out rather than sending empty
     * strings.
     */
    public Map<String, Object> toParamMap(Context context) {

        Map<String, Object> paramsMap = getCommonParamMap(context);
        if (getUserInfoCallback != null) {
            if (!TextUtils.isEmpty(getUserInfoCallback.getToken())) {
                paramsMap.put("token", getUserInfoCallback.getToken());
            }
            if (!TextUtils.isEmpty(getUserInfoCallback.getUserId())) {
                paramsMap.put("user_id", getUserInfoCallback.getUserId());
            }
        }

        // is_search is sent only for positive values: 1 or 2 is added, while the default 0 for a
        // normal search is omitted.
        if (isSearch > 0) {
            paramsMap.put("is_search", isSearch);
        }
        return paramsMap;
    }

    /**
     * Returns the callback's value unchanged, which may be null or empty; the empty string here
     * only means no callback is set.
     */
    public String getUserId() {

        if (getUserInfoCallback != null) {
            return getUserInfoCallback.getUserId();
        }

        return "";
    }

    /**
     * Returns a fresh empty map that carries none of this object's fields, unlike toParamMap.
     */
    public HashMap<String, Object> newParamMap() {
        HashMap<String, Object> map = new HashMap<>();
        return map;
    }
}
