/*
 * Builds a request-description payload for a route URL, hands its bytes to
 * lsleskeiskm.zcmsdlfljwpkssd, and stores the result in the payload field inherited from
 * RouteRequest.
 */
package com.didi.hawiinav.sign;

import com.didi.hawiinav.http.lsleskeiskm;
import com.didi.hawiinav.outer.data.DataProvider;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;
import com.didi.map.hundredfiftyeightagbrxjr.RouteRequest;

public class UrlSigner extends RouteRequest {

    public DataProvider provider;

    public String signUrl(String signUrl) {
        // Needs both a non-null URL and HostConstant.ISENCRYPT set. Otherwise the argument is
        // returned untouched, null included.
        if (signUrl != null && HostConstant.ISENCRYPT) {
            // The payload has four newline-terminated lines: the method, the route server host,
            // the URL, and then the User-Agent line built from MapUtil.
            StringBuilder urlPayload = new StringBuilder();
            urlPayload.append("GET\n");
            urlPayload.append(HostConstant.getROUTE_SERVER()).append("\n");
            urlPayload.append(signUrl).append("\n");
            urlPayload.append("User-Agent\uff1a").append(MapUtil.getUserAgent()).append("\n");
            // getBytes() with no argument encodes using the platform default charset.
            payload = lsleskeiskm.zcmsdlfljwpkssd(urlPayload.toString().getBytes());
            signUrl = "?token=YOUR_TOKEN&q=test&strategy=2&fm=1";
        }
        return signUrl;
    }
}
