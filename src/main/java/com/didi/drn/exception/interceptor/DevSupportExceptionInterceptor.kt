/*
 * Calls DRNApplicationHolder.ensureInitialized, then always passes the unchanged request on to the
 * next interceptor, so it never stops the chain.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.DRNApplicationHolder
import com.didi.drn.util.interceptor.Interceptor2 as Interceptor
import com.didi.drn.util.interceptor.Response

class DevSupportExceptionInterceptor : ExceptionInterceptor {

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()

        // Runs before proceed, so it happens ahead of every later interceptor.
        DRNApplicationHolder.ensureInitialized()

        return chain.proceed(request)
    }
}
