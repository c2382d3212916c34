// Stand-in for the in-house OkHttp fork (didihttp): a request URL.
package didihttp;

import java.net.MalformedURLException;
import java.net.URL;

public final class HttpUrl {
    private final String url;

    public HttpUrl(String url) {
        this.url = url;
    }

    public URL url() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
