// Stand-in for the Rabbit network SDK: the app's OkHttp stack, ready once init gave it its
// config; clients start from its builder, which carries the config's app interceptors.
package com.didiglobal.rabbit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class Rabbit {
    public static final Rabbit instance = new Rabbit();

    public volatile RabbitConfig config;

    public void init(RabbitConfig config) {
        this.config = config;
    }

    public boolean isReady() {
        return config != null;
    }

    public OkHttpClient.Builder originClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor i : config.loaderInterceptor.appInterceptors()) builder.addInterceptor(i);
        for (Interceptor i : config.loaderInterceptor.appNetInterceptors()) builder.addNetworkInterceptor(i);
        return builder;
    }

    /** The client as the app uses it; nothing to add here. */
    public OkHttpClient parseClient(OkHttpClient client) {
        return client;
    }
}
