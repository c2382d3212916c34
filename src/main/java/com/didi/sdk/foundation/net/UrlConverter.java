package com.didi.sdk.foundation.net;

/** Turns a web page's http(s) URL into the one the app loads (the base URL setting applied). */
public final class UrlConverter {

    private UrlConverter() {
    }

    public static String convert(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return NetUrlUtil.resolve(url);
    }
}
