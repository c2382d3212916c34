/*
 * Static helpers that send POST or GET requests through NetUtil and return the response body
 * bytes.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import com.didi.hawaii.net.NetUtil;

public class RouteHttpClient {
  public static byte[] httpPost(String url, byte[] data) throws Exception {
    NetUtil.NetResponse res = NetUtil.doPost(url, data);
    // A null response becomes a null return, while exceptions from NetUtil pass on to the caller.
    return ((null != res) ? res.bytResponse : null);
  }

  public static byte[] httpGet(String url) throws Exception {
    NetUtil.NetResponse res = NetUtil.doGet(url);
    return ((null != res) ? res.bytResponse : null);
  }
}
