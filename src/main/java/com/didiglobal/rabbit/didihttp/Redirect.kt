/*
 * Lets callers choose which requests are taken over and hear of failures.
 */
package com.didiglobal.rabbit.didihttp

import didihttp.Request

interface Redirect {
    fun shouldRedirect(request:Request):Boolean //是否要拦截并重定向这个请求
    fun onRedirectFail(request: Request, e:Throwable) //拦截后的操作 ，如果构建call失败，则调用这个回调
}
