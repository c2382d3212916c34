/*
 * Holds one filter option that Gson reads from JSON. Child options of the same type can sit in
 * valueList, which forms a tree of filter choices. The class is Serializable, and both copy() and
 * clone() give a field-by-field copy made through Object.clone.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选子项实体
 */

public class FilterItemInfo implements Serializable, Cloneable {

    @SerializedName("name")
    public String name;

    @SerializedName("selected")
    public boolean selected;

    @SerializedName("param_name")
    public String paramName;

    @SerializedName("extend")
    public String extend;

    @SerializedName("max_level")
    public int maxLevel;

    /**
     * Holds the child options. A copy made by copy() points at this same list object, not at a new
     * list.
     */
    @SerializedName("value_list")
    public ArrayList<FilterItemInfo> valueList;

    /**
     * 是否支持多选：仅支持单选：0，多选：1
     * value_list中含有多级时，多选控制二级，单选控制一级
     */
    @SerializedName("multi_choice")
    public int multiChoice;

    /**
     * 显示
     */
    @SerializedName("show_able")
    public boolean showAble;

    private static final long serialVersionUID = -7064787639019190877L;

    /**
     * Hands the work to copy(), which catches the checked exception itself, so this method never
     * throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Object.clone copies each field as it is, so name, extend and valueList are shared with the
     * original. Because the class implements Cloneable the catch is not expected to run, and if it
     * did, null would be returned.
     */
    public FilterItemInfo copy() {
        FilterItemInfo info = null;
        try {
            info = (FilterItemInfo) super.clone();

        } catch (CloneNotSupportedException exception) {
            exception.printStackTrace();
        }

        return info;
    }
}
