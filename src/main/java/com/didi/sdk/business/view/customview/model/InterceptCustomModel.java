/*
 * Data holder that Gson fills for template code 1: each field takes the JSON key named in its
 * SerializedName, and a missing key leaves the field null. Java serialization of an instance also
 * serializes any non-null TrackEvent, TagInfo and ConditionsModel values it holds, so those types
 * must be Serializable for that to succeed.
 */
package com.didi.sdk.business.view.customview.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.widgets.tag.TagInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InterceptCustomModel implements CustomModel, Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("button")
    public String button;
    @SerializedName("content")
    public String content;
    @SerializedName("button_url")
    public String buttonUrl;
    @SerializedName("button_click_event")
    public DialogServiceProvider.DialogInfo.TrackEvent clickEvent;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("button_color")
    public String buttonColor;
    @SerializedName("small_tag_info")
    public ArrayList<TagInfo> smallTagInfo;
    @SerializedName("conditions")
    public ArrayList<ConditionsModel> conditions;


    /**
     * One entry of the conditions array, pairing an icon URL with a line of text.
     */
    public static class ConditionsModel implements Serializable {
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("text")
        public String text;
    }

}
