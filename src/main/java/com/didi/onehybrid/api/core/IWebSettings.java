/*
 * Engine-neutral subset of WebView settings the container uses: user agent, JavaScript, network
 * image blocking.
 */
package com.didi.onehybrid.api.core;

import android.content.Context;

/**
 * WebView 的设置
 */
public interface IWebSettings {

    void setUserAgentString(String ua);

    String getDefaultUserAgent(Context context);

    void setJavaScriptEnabled(boolean enabled);

    void setBlockNetworkImage(boolean block);
}
