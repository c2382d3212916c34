package com.didi.hawaii.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the navigation engine's HTTP helper: plain HTTP GET and POST. */
public class NetUtil {
    public static class NetResponse {
        public int statusCode;
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws Exception {
        return send(url, null);
    }

    public static NetResponse doPost(String url, byte[] data) throws Exception {
        return send(url, data);
    }

    private static NetResponse send(String url, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (data != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(data);
                }
            }
            NetResponse res = new NetResponse();
            res.statusCode = c.getResponseCode();
            try (InputStream in = res.statusCode < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; in != null && (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                res.bytResponse = buf.toByteArray();
            }
            return res;
        } finally {
            c.disconnect();
        }
    }
}
