/*
 * Defines the string keys used in performance data maps, plus the three integer launch modes and a
 * lookup that turns a mode into its display label.
 */
package com.didi.tools.performance;

public class PerformanceKeys {
    public static final String MAIN_PAGE_NAME = "main_page_name";
    public static final String BASICS = "basics";
    public static final String EXTRAS = "extras";
    public static final String TYPE = "type";
    public static final String STAGES = "stages";
    public static final String NAME = "name";

    public static final String EXCLUDE_TIMES = "excludeTimes";

    public static final String PROCESS2 = "process2";
    public static final String CUSTOMS = "customs";
    public static final String PROCESS1 = "process1";
    public static final String TECH_DAGGER_PAGE = "tech_dagger_page";
    public static final String ANDROID = "android";
    public static final String TECH_DAGGER_LAUNCH = "tech_dagger_launch";
    public static final String IMPORTANCE = "importance";

    public static final String PAGE_TOTAL_COST = "page_total_cost";
    public static final String ENTIRE_LOAD_COST = "entire_load_cost";
    public static final String FIRST_LOAD_COST = "first_load_cost";
    public static final String STAGES_TOTAL_DURATION = "stages_total_duration";

    public static final String PAGES = "pages";
    public static final String APIS = "apis";
    public static final String API_TOTAL_COST = "api_total_cost";
    public static final String TOTAL_COST = "total_cost";

    /**
     * Key under which one of the MODE_* integers below is stored; LAUNCH_MODE_NAME holds the label
     * from getLaunchModeName.
     */
    public static final String LAUNCH_MODE = "launchMode";
    public static final int MODE_LAUNCH = 1;
    public static final int MODE_PULL_START = 2;
    public static final int MODE_SELF_START = 3;
    public static final String LAUNCH_MODE_NAME = "launchModeName";

    /**
     * Maps the three MODE_* values to Chinese labels; any other value falls through the switch to
     * an empty string. For example, getLaunchModeName(2) gives "拉端启动", while getLaunchModeName(0)
     * or getLaunchModeName(4) gives "".
     */
    public static String getLaunchModeName(int launchMode) {
        switch (launchMode) {
            case MODE_LAUNCH:
                return  "launch启动";
            case MODE_PULL_START:
                return  "拉端启动";
            case MODE_SELF_START:
                return  "自启动";
        }
        return "";
    }
}
