package com.kf.universal.pay.sdk.method.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A marketing good offered on the pay page; selected is 1 when the user has taken it. */
public class GoodsInfo implements Serializable {
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("title")
    public String title;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_desc")
    public String goodsDesc;
    @SerializedName("goods_url")
    public String goodsUrl;
    @SerializedName("goods_icon")
    public String goodsIcon;
    @SerializedName("bg_img")
    public String bgImg;
    @SerializedName("arrow_icon")
    public String arrowIcon;
    /**
     * 1 when the user has taken the good. Gson leaves it at 0 when the key is missing.
     */
    @SerializedName("selected")
    public int selected;
    /**
     * Must arrive as a JSON string; numbers and booleans are read as text. A JSON object fails the
     * parse.
     */
    @SerializedName("ext_info")
    public String extInfoStr;
    /**
     * Null when fold_info is absent.
     */
    @SerializedName("fold_info")
    public GoodsFoldInfo goodsFoldInfo;

    /** The one-line card shown while the good is not taken. */
    public static class GoodsFoldInfo implements Serializable {
        @SerializedName("goods_icon")
        public String goodsIcon;
        @SerializedName("deduction_des")
        public String deductionDes;
        /**
         * Colours are kept as the server's strings and are parsed where they are used.
         */
        @SerializedName("bg_color")
        public String bgColor;
        @SerializedName("wireframe_color")
        public String wireframeColor;
    }
}
