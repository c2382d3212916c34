/*
 * Keeps one static page code for all callers and maps a selection parameter's numeric confirm-page
 * type to a page name string.
 */
package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

public class EntrancePageType {

    /**
     * Stays -1 until setCurrentPageCode is first called.
     */
    private static int currentPageCode = -1;

    public static final int PAGE_CODE_101 = 101;
    public static final int PAGE_CODE_102 = 102;
    public static final int PAGE_CODE_103 = 103;
    public static final int PAGE_CODE_104 = 104;
    public static final int PAGE_CODE_105 = 105;
    public static final int PAGE_CODE_106 = 106;
    public static final int PAGE_CODE_107 = 107;

    public static void setCurrentPageCode(int code) {
        currentPageCode = code;
    }

    public static int getCurrentPageCode() {
        return currentPageCode;
    }

    public static String resolveConfirmPage(PoiSelectParam param) {
        String page = param.confirmEntrancePage;
        // Types 1 to 4 replace the parameter's confirmEntrancePage with a fixed name. Any other
        // value, for example 0, falls to default and returns confirmEntrancePage unchanged, even
        // if null.
        switch (param.entranceDepartureConfirmPageType) {

            case 1:
                page = "startdestination";
                break;
            case 2:
                page = "checkpage";
                break;
            case 3:
                page = "orderblock";
                break;
            case 4:
                page = "airportpage";
                break;
            default:
                break;
        }
        return page;
    }

}
