// Stand-in for the Rabbit network SDK: its config, the app-wide interceptors.
package com.didiglobal.rabbit;

import java.util.List;
import okhttp3.Interceptor;

public class RabbitConfig {
    public final LoaderInterceptor loaderInterceptor;

    public RabbitConfig(LoaderInterceptor loaderInterceptor) {
        this.loaderInterceptor = loaderInterceptor;
    }

    public interface LoaderInterceptor {
        List<Interceptor> appInterceptors();

        List<Interceptor> appNetInterceptors();
    }
}
