/*
 * Builds a fixed-size resize URL for an image by appending a query to it, or returns an empty
 * string when TextUtil reports the URL as empty.
 */
package com.sdk.address.util;

import com.didi.sdk.util.TextUtil;

public class ImageUrlUtil {
    public static String resizeUrl(final String url, final int width, final int height) {
        if (TextUtil.isEmpty(url)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(url);
        // Example: "a.jpg" with 120 and 80 gives
        // "a.jpg?x-s3-process=image/resize,m_fixed,w_120,h_80".
        sb.append("?x-s3-process=image/resize,m_fixed,w_").append(width).append(",h_").append(height);
        return sb.toString();
    }
}
