/*
 * Groups string action identifiers into nested holder classes for suggestion, general event,
 * navigation and traffic-report actions. Each field is a public static final String set from a
 * literal, so it is a compile-time constant. Such a constant can serve as a switch case label and
 * is copied into every class that reads it, so those classes must be recompiled whenever a value
 * changes.
 */
package com.didi.map.sdk.assistant.action;

public class ActionConstants {

    public static class SuggestionAction {

        public static final String REC_FUNC_START = "rec_func_star";
        public static final String SUG_FUNC_START = "sug_func_start";

        public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";

    }

    /**
     * General event values, covering error and shutdown signals as well as device, map and popup
     * changes; each literal is its field name in lower case.
     */
    public static class EventAction {

        public static final String EXCEPTION = "exception";
        public static final String IGNORE = "ignore";
        public static final String SHUTDOWN = "shutdown";
        //网络不可用
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";
        //亮度变更
        public static final String BRIGHT_CHANGE = "bright_change";
        //音量变更
        public static final String VOLUME_CHANGE = "volume_change";
        public static final String TELEVI_CHANGE = "televi_change";
        //展示导航线路
        public static final String SHOW_NAVI_LINE = "show_navi_line";
        /**
         * Confirm and cancel values for a popup option, differing only in their last word.
         */
        public static final String POP_OPT_CONFIRM = "pop_opt_confirm";
        public static final String POP_OPT_CANCEL = "pop_opt_cancel";

        public static final String MAP_SCALE_CHANGE = "map_scale_change";
        public static final String MAP_THEME_CHANGE = "map_theme_change";
        public static final String CHAT_BROADCAST = "chat_broadcast";   //闲聊语音播报
    }

    /**
     * Navigation values; here too each literal is the field name in lower case, so a new entry
     * follows the pattern by lower-casing its name.
     */
    public static class NaviAction {
        public static final String EDA_FUNC_START = "eda_func_start";
        public static final String ETA_FUNC_START = "eta_func_start";
        public static final String NAVI_FUNC_START = "navi_func_start";
        public static final String NAVI_FUNC_STOP = "navi_func_stop";
        public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";

        public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";
        public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";
        public static final String NAVI_MODE_SWITCH = "navi_mode_switch";
        public static final String NAVI_VIEW_SWITCH = "navi_view_switch";
        public static final String NAVI_VIEW_FULL = "navi_view_full";
        public static final String NAVI_VIEW_PART = "navi_view_part";
        public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
        public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
        public static final String REFRESH_ROAD = "refresh_road";
        public static final String CHANGE_ROAD = "change_road";
        public static final String NAVI_POSITION_CORRECT = "navi_position_correct";
        public static final String NAVI_VOICE_ON = "navi_voice_on";
        public static final String NAVI_VOICE_OFF = "navi_voice_off";
        public static final String TURN_ON_VOICE_SQUARE = "turn_on_voice_square";
        public static final String NAVI_VOICE_MAX = "navi_voice_max";
        public static final String ROAD_CONDITION_BROADCAST = "road_condition_broadcast";
        public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";
        
        /**
         * The end-replace values form two triples, null, single and multiple, then cancel, confirm
         * and ignore, all sharing the navi_end_replace_ prefix.
         */
        public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";
        public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
        public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
        public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";
        public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";
        public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";

        /**
         * These three traffic-report values live in NaviAction, while the traffic_report_exit
         * value is declared separately in TrafficReportAction below.
         */
        public static final String TRAFFIC_REPORT_REQUEST_POSITION = "traffic_report_request_position";
        public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";
        public static final String TRAFFIC_REPORT_REQUEST_TYPE = "traffic_report_request_type";
    }

    /**
     * Holds one value; unlike the other groups, its literal carries a traffic_report_ prefix
     * instead of matching the field name EXIT.
     */
    public static class TrafficReportAction {
        public static final String EXIT = "traffic_report_exit";
    }
}
