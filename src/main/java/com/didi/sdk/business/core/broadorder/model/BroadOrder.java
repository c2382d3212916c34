package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.tools.widgets.tag.TagInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A broadcast order as the server sends it to the listening driver. */
public class BroadOrder implements Serializable {
    /**
     * Matched against a strive result's orderID to clear the kept order. A null id never matches.
     */
    @SerializedName("oid")
    public String orderId;
    /** When the order stops being offered, in ms since the epoch; 0 for never. */
    @SerializedName("expire_time")
    public long expireTime;

    /** 1: a fixed price, shown large. */
    @SerializedName("price_type")
    public int mPriceType;
    @SerializedName("price_info")
    public String mPriceInfo;
    /** The icon of a serial order's category, shown on its card. */
    @SerializedName("serial_category_icon")
    public String serialOrderCategoryIcon;
    @SerializedName("tag_info")
    public TopTag tagInfo;
    /**
     * The tag lists need TagInfo to be Serializable too, for the whole order to serialize.
     */
    @SerializedName("tag_list")
    public List<TagInfo> tagEntities;
    @SerializedName("right_info")
    public List<TagInfo> rightInfo;
    @SerializedName("additional_info")
    public AdditionalInfo mAdditionalInfo;
    @SerializedName("from_name")
    public String fromName;
    @SerializedName("to_name")
    public String toName;

    /** The big tag over an order card. */
    public static class TopTag implements Serializable {
        @SerializedName("tag_icon_url")
        public String tagIconUrl;
    }

    /** A line under an order card: text (with braced highlights), its colours and an icon. */
    public static class AdditionalInfo implements Serializable {
        /**
         * Private fields with getters only; Gson fills them from JSON by reflection.
         */
        @SerializedName("text")
        private String text;
        @SerializedName("bg_color")
        private String backgroundColor;
        @SerializedName("highlight_color")
        private String highlightColor;
        @SerializedName("text_color")
        private String textColor;
        @SerializedName("icon_url")
        private String iconUrl;

        public String getText() {
            return text;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getHighlightColor() {
            return highlightColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    /**
     * Used by Gson when building an order from JSON.
     */
    public BroadOrder() {
    }

    public BroadOrder(String orderId, long expireTime) {
        this.orderId = orderId;
        this.expireTime = expireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isExpired() {
        // Any expire time of 0 or below never expires. Otherwise the order is expired from that
        // moment on, e.g. with expireTime 1000 it is expired at currentTimeMillis 1000.
        return expireTime > 0 && System.currentTimeMillis() >= expireTime;
    }
}
