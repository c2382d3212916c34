package com.didi.sdk.foundation.drn.container

import com.didi.drn.business.delegate.LoadResult

/**
 * Implemented by a page that hosts an RN module; load callbacks may receive a null result.
 */
interface IRNContainer {

    /**
     * 获取模块名
     * @return String
     */
    fun getModuleName(): String

    /**
     * 页面加载成功
     * @param result LoadResult
     */
    fun onLoadSuccess(result: LoadResult?)

    /**
     * 页面加载失败
     * @param result LoadResult
     */
    fun onLoadError(result: LoadResult?)
}
