/*
 * Namespace for page-loading business callbacks; holds only the third-host listener.
 */
package com.didi.onehybrid.business.core

/**
 * 页面加载的业务回调
 */
interface WebDelegate {
    /** 打开非白名单域名时询问业务，返回 true 表示业务已处理 */
    fun interface ThirdHostInterceptListener {
        fun onInterceptThirdHost(url: String?): Boolean
    }
}
