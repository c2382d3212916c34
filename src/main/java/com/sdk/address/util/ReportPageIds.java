/*
 * Holds string constants for page identifiers and address-entry identifiers, plus an integer for
 * the degrees in a full circle. It keeps no state, and every member is a public static final
 * constant, so editing a value changes it for every caller at once.
 */
package com.sdk.address.util;

public class ReportPageIds {
    public static final String checkPage = "'checkpage"; // 地图下单页地图位置选择页面
    public static final String startDestinationPage = "startdestination"; // 起点terminal页面
    public static final String individualDestinationPage = "'indvdestination"; // 终点terminal页面
    public static final String pickupConfirmPage = "pickupconfirm"; // 上车点确认页
    public static final String settingPage = "setting_page"; // 设置上车点页面
    public static final String homePage = "homepage"; // 下单页

    // 搜索二级页列表条目点击地址入口
    public static final String searchListItemClickEntrance = "search_list_item_click_entrance";
    // 搜索氢气球点击地址入口
    public static final String searchMarkerClickEntrance = "search_marker_click_entrance";
    // 搜索二级页地址入口
    public static final String searchSecondPageEntrance = "search_second_page_entrance";

    public static final int fullCircleDegrees = 360;
}
