package com.didichuxing.tracklib.component.http.listener;

import com.didichuxing.tracklib.component.http.ErrorBean;

/**
 * Http请求的回调接口
 *
 */
public interface HttpListener<V> {
    /**
     * 请求失败
     */
    void onHttpFailure(ErrorBean error);
    /**
     * 请求成功
     */
    void onHttpSuccess(V rspEntity);
}
