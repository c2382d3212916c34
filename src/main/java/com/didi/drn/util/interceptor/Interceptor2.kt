/*
 * An interceptor receives a chain, reads its request and calls proceed to obtain a Response.
 */
package com.didi.drn.util.interceptor

import java.io.IOException

interface Interceptor2<T, V> {
    fun intercept(chain: Chain<T, V>): Response<T>

    interface Chain<T, V> {
        @Throws(IOException::class)
        fun proceed(request: Request2<V>): Response<T>

        fun request(): Request2<V>
    }
}
