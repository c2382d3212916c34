/*
 * Engine-neutral handle to a container WebView: its view, host Activity and settings adapter.
 */
package com.didi.onehybrid.api.core;

import android.app.Activity;
import android.view.View;

/**
 * 容器里的 WebView
 */
public interface IWebView {

    View getView();

    /** 所在页面，没有时为 null */
    Activity getActivity();

    IWebSettings getWebSettings();
}
