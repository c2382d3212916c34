/* Stand-in for the WeChat open SDK: opens a business page (HK pay) inside WeChat. */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.HashMap;

public class WXOpenBusinessWebview {
    public static class Req extends BaseReq {
        public int businessType;
        public HashMap<String, String> queryInfo;
    }
}
