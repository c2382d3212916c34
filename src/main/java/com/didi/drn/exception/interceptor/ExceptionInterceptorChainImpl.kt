/*
 * Builds each step of the exception interceptor chain. Proceed hands the interceptor at index a
 * new chain at index + 1, so the interceptors run in list order, one for each proceed call.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Request2 as Request
import com.didi.drn.util.interceptor.Response
import com.didi.drn.util.Logger

internal class ExceptionInterceptorChainImpl(
    private val interceptors: List<ExceptionInterceptor>,
    private val index: Int,
    private val request: Request<ExceptionRequest>
) : ExceptionInterceptorChain {
    private val TAG: String = "ExceptionInterceptorCha"

    override fun request(): Request<ExceptionRequest> = request

    override fun proceed(request: Request<ExceptionRequest>): Response<Boolean> {
        // Past the last interceptor, the chain ends with Response(false); an empty list returns
        // this at once.
        if (index >= interceptors.size) {
            return Response(false)
        }
        val next = ExceptionInterceptorChainImpl(interceptors, index + 1, request)
        val interceptor = interceptors[index]

        Logger.log(TAG, "Chain--- ${interceptor.javaClass.name} proceed start ...")
        val response = interceptor.intercept(next)
        Logger.log(TAG, "Chain--- ${interceptor.javaClass.name} proceed end ,response is null $response ...")
        return response
    }


}
