package com.didi.drn.exception

import com.didi.drn.DRNApplicationHolder
import com.didi.drn.exception.interceptor.DevSupportExceptionInterceptor
import com.didi.drn.exception.interceptor.ErrorViewExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionInterceptorChainImpl
import com.didi.drn.exception.interceptor.TraceExceptionInterceptor
import com.didi.drn.util.interceptor.Request2

/**
 * Sends a page's error through the interceptors: report and business downgrade, then the error
 * view, then (with dev support on) the runtime check.
 */
object ExceptionDistributionCenter {
    val instance get() = this

    fun handleException(info: DRNExceptionInfo): Boolean {
        // The chain runs the interceptors in this order, starting at index 0.
        val interceptors = mutableListOf<ExceptionInterceptor>(TraceExceptionInterceptor(), ErrorViewExceptionInterceptor())
        // When options are null because init was not called, dev support counts as off.
        if (DRNApplicationHolder.options?.isDevSupportEnabled == true) interceptors.add(DevSupportExceptionInterceptor())
        val request = Request2(info)
        return ExceptionInterceptorChainImpl(interceptors, 0, request).proceed(request).value
    }
}
