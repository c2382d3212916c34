/*
 * Gson model with two text colour strings, one normal and one selected.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchTextStyle {
    @SerializedName("regular")
    public String regular;//一般文字颜色

    @SerializedName("selected")
    public String selected;//选中文字颜色
}
