/*
 * Maps type codes 1 to 10 to fixed padding values, and exposes a padding range of 30 to 120
 * through two getters. Any code outside 1 to 10 gets 0 rather than an error, so an unmapped type
 * silently means no padding.
 */
package com.didi.sdk.map.mappoiselect.poiutil;

public class MapConstants {
    public static final int TYPE_10 = 10;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    /**
     * Constants are named after their values. The two 95 entries are separate constants serving
     * different type codes.
     */
    private static final int PADDING_65 = 65;
    private static final int PADDING_70 = 70;
    private static final int PADDING_73 = 73;
    private static final int PADDING_74 = 74;
    private static final int PADDING_75 = 75;
    private static final int PADDING_85 = 85;
    private static final int PADDING_90 = 90;
    private static final int PADDING_95_A = 95;
    private static final int PADDING_95_B = 95;
    private static final int PADDING_100 = 100;
    private static final int MAX_PADDING = 120;
    private static final int MIN_PADDING = 30;

    public MapConstants() {
    }

    /**
     * Example: getPadding(10) returns 74, getPadding(4) and getPadding(5) both return 95, and
     * getPadding(11) returns 0. Every mapped value, from 65 to 100, lies inside the 30 to 120
     * range reported by getMinPadding and getMaxPadding.
     */
    public static int getPadding(int type) {
        switch (type) {
            case TYPE_10:
                return PADDING_74;
            case TYPE_1:
                return PADDING_85;
            case TYPE_2:
                return PADDING_90;
            case TYPE_3:
                return PADDING_100;
            case TYPE_4:
                return PADDING_95_B;
            case TYPE_5:
                return PADDING_95_A;
            case TYPE_6:
                return PADDING_75;
            case TYPE_7:
                return PADDING_70;
            case TYPE_8:
                return PADDING_65;
            case TYPE_9:
                return PADDING_73;
            default:
                return 0;
        }
    }

    public static int getMaxPadding() {
        return MAX_PADDING;
    }

    public static int getMinPadding() {
        return MIN_PADDING;
    }
}
