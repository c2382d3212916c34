/*
 * Receives a JsWebView so an implementation can bind to it.
 */
package com.kf.universal.base.bridge.provider;

import com.kf.universal.base.web.JsWebView;

public interface WebViewBinder {

    void bindWebView(JsWebView webView);

}
