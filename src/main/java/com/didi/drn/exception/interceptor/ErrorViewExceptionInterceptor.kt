/*
 * For requests whose JSON marks them fatal, asks the request's container to show an error view,
 * using the container delegate's errorViewDelegate or a new DefaultErrorViewDelegate when that is
 * null. Both fatal and soft requests then continue down the chain.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.exception.view.DefaultErrorViewDelegate
import com.didi.drn.util.interceptor.Interceptor2 as Interceptor
import com.didi.drn.util.interceptor.Response
import com.didi.drn.util.Const
import com.didi.drn.util.Logger

class ErrorViewExceptionInterceptor : ExceptionInterceptor {

    private val TAG: String = "ErrorViewExceptionInter"

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        //显示致命错误
        val isFatal = request.getData().getJson()?.optBoolean(Const.CONST_IS_FATAL)
        // A missing JSON gives null, and a missing key gives false under optBoolean; both take the
        // soft branch.
        if (isFatal == true) {
            Logger.log(TAG, "Fatal Error show ErrorView")
        } else {
            Logger.log(TAG, "Soft Error not show ErrorView")
            return chain.proceed(request)
        }
        (request.getData().getContainer()
            ?.getDelegate()
            ?.errorViewDelegate
            ?: DefaultErrorViewDelegate())
        ?.let { errorViewDelegate ->
            request.getData().getContainer()
                ?.showErrorView(errorViewDelegate)
        }
        ?: let {
            Logger.log(TAG, "ErrorViewDelegate is null")
        }


        return chain.proceed(request)
    }
}
