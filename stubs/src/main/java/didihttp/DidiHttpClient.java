// Stand-in for the in-house OkHttp fork (didihttp): the client and the settings its builder was
// given (builderFields names each one set). Its own engine is not part of this build: a call runs
// only when the takeover hook (RabbitHook) takes it.
package didihttp;

import didihttp.rabbit.RabbitHook;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Copies the builder's settings and interceptor lists at build time, so later builder changes
 * never reach a built client; each getter reads its setting back by name, with a default when it
 * is absent.
 */
public class DidiHttpClient {
    public final Map<String, Object> builderFields;
    private final List<Interceptor> interceptors;
    private final List<Interceptor> networkInterceptors;

    private DidiHttpClient(Builder b) {
        builderFields = new LinkedHashMap<>(b.fields);
        interceptors = new ArrayList<>(b.interceptors);
        networkInterceptors = new ArrayList<>(b.networkInterceptors);
    }

    public Call newCall(Request request) {
        Call call = RabbitHook.getInstance().newCall(this, request);
        if (call == null) {
            throw new UnsupportedOperationException("not taken over: " + request.url());
        }
        return call;
    }

    /**
     * A setting that is absent or stored as null gives the fallback; a value of another type fails
     * in the getter, e.g. set("connectTimeout", 5) stores an Integer, so connectTimeoutMillis()
     * throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T> T field(String name, T fallback) {
        Object value = builderFields.get(name);
        return value == null ? fallback : (T) value;
    }

    public List<Interceptor> interceptors() { return interceptors; }
    public List<Interceptor> networkInterceptors() { return networkInterceptors; }
    public long connectTimeoutMillis() { return field("connectTimeout", 10_000L); }
    public long readTimeoutMillis() { return field("readTimeout", 10_000L); }
    public long writeTimeoutMillis() { return field("writeTimeout", 10_000L); }
    public long pingIntervalMillis() { return field("pingInterval", 0L); }
    public Proxy proxy() { return field("proxy", null); }
    public ProxySelector proxySelector() { return field("proxySelector", ProxySelector.getDefault()); }
    public CookieJar cookieJar() { return field("cookieJar", null); }
    public SocketFactory socketFactory() { return field("socketFactory", SocketFactory.getDefault()); }
    public SSLSocketFactory sslSocketFactory() { return field("sslSocketFactory", null); }
    public HostnameVerifier hostnameVerifier() { return field("hostnameVerifier", null); }
    public CertificatePinner certificatePinner() { return field("certificatePinner", null); }
    public boolean followSslRedirects() { return field("followSslRedirects", true); }
    public boolean followRedirects() { return field("followRedirects", true); }
    public boolean retryOnConnectionFailure() { return field("retryOnConnectionFailure", true); }
    public List<Protocol> protocols() { return field("protocols", null); }

    public static class Builder {
        private final Map<String, Object> fields = new LinkedHashMap<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) { interceptors.add(interceptor); return this; }
        public Builder addNetworkInterceptor(Interceptor interceptor) { networkInterceptors.add(interceptor); return this; }
        public Builder connectTimeout(long timeout, TimeUnit unit) { return set("connectTimeout", unit.toMillis(timeout)); }
        public Builder readTimeout(long timeout, TimeUnit unit) { return set("readTimeout", unit.toMillis(timeout)); }
        public Builder writeTimeout(long timeout, TimeUnit unit) { return set("writeTimeout", unit.toMillis(timeout)); }
        public Builder cookieJar(CookieJar cookieJar) { return set("cookieJar", cookieJar); }
        public Builder certificatePinner(CertificatePinner pinner) { return set("certificatePinner", pinner); }
        public Builder followRedirects(boolean follow) { return set("followRedirects", follow); }
        public Builder protocols(List<Protocol> protocols) { return set("protocols", protocols); }

        /** Any other field by its name, as the fork's builder records it. */
        public Builder set(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        public DidiHttpClient build() { return new DidiHttpClient(this); }
    }
}
