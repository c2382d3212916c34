package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor2 as Interceptor

/**
 * Description:异常拦截器
 */
interface ExceptionInterceptor : Interceptor<Boolean, ExceptionRequest>
