// Stand-in for the in-house OkHttp fork (didihttp): an HTTP response.
package didihttp;

import java.util.Map;

/**
 * Holds the given headers and body without copying them.
 */
public final class Response {
    private final int code;
    private final Map<String, String> headers;
    private final byte[] body;

    public Response(int code, Map<String, String> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int code() { return code; }
    public Map<String, String> headers() { return headers; }
    public byte[] body() { return body; }
}
