/*
 * Declares what an address suggestion screen must display. A presenter pushes into it the input
 * text, hints, recommended or searched POI lists, tips, city and common-place data. It also
 * switches the screen between the loading, load-failed, empty, no-result and list states. A few
 * members have empty default bodies or return false, so an implementation overrides only the ones
 * it supports.
 */
package com.sdk.address.address.view;

import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/**
 * 地址联想页面
 */
public interface PoiListView extends BaseView {
    void setInputTextWithFocus(boolean isSrc, String text, boolean focus);

    default void setHeaderVisible(Boolean isShow) {
    }

    void setInputText(boolean isSrc, String text);

    void showRecSug(boolean isSrc, RpcRecSug.RecSugType type, ArrayList<RpcPoi> pois);

    default void showRecSugTips(boolean isSrc, RpcRecSug recSugList) {
    }

    void showPoiList(ArrayList<RpcPoi> pois);

    void showTitle(String title);

    void showTips(TipsInfo tips);

    void showTipsBar(TipsBarInfo tips, String keyword);

    default void setEmptyVisible(boolean show) {
    }

    void showCommonPoi(RpcCommonPoi cPoi);

    void showCity(RpcCity city);

    void showPoi(RpcPoi poi);

    void updatePoi(int position, RpcPoi poi);

    void showLoadFailed();

    void showEmpty();

    void showNoResult();

    void showLoading();

    void showList();

    void setCancelEnabled(boolean enabled);

    void setLoading(boolean loading);

    /**
     * Returns false unless an implementation overrides it, even after setLoading(true) has been
     * called.
     */
    default boolean isLoading() {
        return false;
    }

    void setListEnabled(boolean enabled);

    void setSearchEnabled(boolean enabled, boolean isSrc);

    void setHint(boolean isSrc, String hint);

    void setViewMode(int mode);

    void setCommonPoi(RpcCommonPoi commonPoi);

    default boolean isSelectMode() {
        return false;
    }

    /**
     * Redeclared here without a body, so every implementation of this interface must supply it.
     */
    @Override
    void showContentView();
}
