// Stand-in for the in-house OkHttp fork (didihttp): an HTTP request, with the flags the takeover
// marks it with.
package didihttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The builder's headers are copied but its body array is shared, and each request gets new flags,
 * so it starts not intercepted; a header set twice keeps its last value.
 */
public final class Request {
    private final HttpUrl url;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final String contentType;
    private final Flags flags = new Flags();

    private Request(Builder b) {
        url = new HttpUrl(b.url);
        method = b.method;
        headers = new LinkedHashMap<>(b.headers);
        body = b.body;
        contentType = b.contentType;
    }

    public HttpUrl url() { return url; }
    public String method() { return method; }
    public Map<String, String> headers() { return headers; }
    public byte[] body() { return body; }
    public String contentType() { return contentType; }
    public Flags flags() { return flags; }

    public static final class Flags {
        private volatile boolean intercepted;

        public void setIntercepted(boolean intercepted) { this.intercepted = intercepted; }
        public boolean isIntercepted() { return intercepted; }
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private byte[] body;
        private String contentType;

        public Builder url(String url) { this.url = url; return this; }
        public Builder header(String name, String value) { headers.put(name, value); return this; }

        public Builder method(String method, String contentType, byte[] body) {
            this.method = method;
            this.contentType = contentType;
            this.body = body;
            return this;
        }

        public Request build() { return new Request(this); }
    }
}
