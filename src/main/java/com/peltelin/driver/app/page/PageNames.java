/*
 * String keys naming the app's pages, with a fallback for unknown ones.
 */
package com.peltelin.driver.app.page;

/**
 * Page names.
 */
public interface PageNames {

    String UNKNOWN_PAGE = "unknown";

    String MSG_LIST_PAGE = "msg_list";

    String SPLASH_PAGE = "splash";

    String SETTINGS_PAGE = "settings";

    String HOME_SIDE_PAGE = "home_side_page";

    String HOME_PAGE = "home";

    String STATE_DETECT_PAGE = "state_detect";
}
