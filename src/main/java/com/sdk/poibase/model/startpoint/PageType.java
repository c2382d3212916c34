package com.sdk.poibase.model.startpoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 起点页面类型
 */
public class PageType {

    /**
     * sug推荐页
     */
    public static final String SUG_REC_PAGE = "sug_rec_page";

    /**
     * 主页
     */
    public static final String MAIN_PAGE = "main_page";

    /**
     * 上车点确认页
     */
    public static final String PICKUP_CONFIRM_PAGE = "pickup_confirm_page";

    /**
     * 价格预估页
     */
    public static final String PRICE_CONFIRM_PAGE = "price_confirm_page";

    /**
     * 页面类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageSourceDef {
    }
}
