// Stand-in for the in-house OkHttp fork (didihttp): cookies as Set-Cookie header values per URL.
package didihttp;

import java.util.List;

public interface CookieJar {
    void saveFromResponse(String url, List<String> setCookies);

    List<String> loadForRequest(String url);
}
