/*
 * Stand-in for the face/OCR base SDK's SecurityAccessWsgInterceptor. The SDK's access and signing keys are not
 * here, so the request goes on unchanged.
 */
package com.didichuxing.dfbasesdk.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SecurityAccessWsgInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
