/*
 * Contract a page host fulfils so that bridge modules, given the container, reach its Activity,
 * WebView, UI handler and sibling modules.
 */
package com.didi.onehybrid.container;

import android.app.Activity;

/**
 * 承载网页的容器：页面所在的 Activity、WebView、界面更新者和页面用到的桥模块
 */
public interface HybridableContainer {

    Activity getActivity();

    FusionWebView getWebView();

    UpdateUIHandler getUpdateUIHandler();

    /** 本容器里 exportClass 的桥模块实例 */
    Object getExportModuleInstance(Class<?> exportClass);
}
