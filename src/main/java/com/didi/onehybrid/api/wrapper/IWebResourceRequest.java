/*
 * Engine-neutral resource request: URL, HTTP method and headers, as handed to interceptors.
 */
package com.didi.onehybrid.api.wrapper;

import android.net.Uri;

import java.util.Map;

/**
 * 页面发出的资源请求
 */
public interface IWebResourceRequest {

    Uri getUrl();

    String getMethod();

    Map<String, String> getHeaders();
}
