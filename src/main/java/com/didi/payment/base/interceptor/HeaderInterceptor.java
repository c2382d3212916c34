/*
 * OkHttp interceptor that sets Accept-Language to zh-CN on each request, replacing any value
 * already there, then passes it on down the chain.
 */
package com.didi.payment.base.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the headers every wallet request carries. */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept-Language", "zh-CN")
                .build());
    }
}
