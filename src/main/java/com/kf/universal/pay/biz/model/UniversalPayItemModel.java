package com.kf.universal.pay.biz.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One pay channel in a list: its id, name, icon and whether it is checked (1). */
public class UniversalPayItemModel implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconURL;
    /**
     * An int, with 1 meaning checked; it is not a JSON boolean.
     */
    @SerializedName("check_status")
    public int checkStatus;
}
