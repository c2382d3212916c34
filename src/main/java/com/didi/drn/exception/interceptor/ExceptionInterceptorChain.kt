package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor2 as Interceptor

/**
 * Description:异常拦截器链
 */
interface ExceptionInterceptorChain : Interceptor.Chain<Boolean, ExceptionRequest>
