/*
 * Shared string keys and values for float view extras and recommendation pages, a fixed hint text,
 * and five numeric view types.
 */
package com.didi.map.sdk.assistant;

public class FloatViewConstants {

    /**
     * KEY_ constants name entries and VALUE_ constants are values stored under them; both must
     * match exactly wherever they are read.
     */
    public static final String KEY_FLOAT_VIEW_TYPE = "float_view_type";
    public static final String KEY_FLOAT_VIEW_TEXT = "float_view_text";
    public static final String VALUE_ONLINE_CAR_HAILING_PASSENGER = "ONLINE_CAR_HAILING_PASSENGER";
    public static final String KEY_START_REC_PAGE = "start_rec_page";
    public static final String KEY_END_REC_PAGE = "end_rec_page";
    public static final String KEY_PARAM_CALLER = "param_caller";
    public static final String VALUE_CRUISE ="cruise";


    public static final String KEY_PSNGER_REC = "psnger_rec";
    public static final String KEY_OLD_MAN_REC = "psnger_old_man_rec";
    public static final String HINT_TEXT = "这可真是难为我了，小滴还是更擅长帮你查询地点";
    public static final String KEY_OLD_MAN_PRODUCT_ID = "psnger_old_man_product_id";
    public static final String KEY_OLD_MAN_PRODUCT_ACCKEY = "psnger_old_man_product_acckey";

    public static class ViewType {

        /**
         * Plain consecutive ints from 1 to 5 with no further meaning defined here.
         */
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
    }
}
