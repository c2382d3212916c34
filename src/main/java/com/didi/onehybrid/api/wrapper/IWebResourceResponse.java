/*
 * Engine-neutral response: MIME type, encoding and the data stream served to the page.
 */
package com.didi.onehybrid.api.wrapper;

import java.io.InputStream;

/**
 * 交给页面的资源应答
 */
public interface IWebResourceResponse {

    String getMimeType();

    String getEncoding();

    InputStream getData();
}
