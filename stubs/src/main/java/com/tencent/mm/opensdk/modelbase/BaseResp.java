/* Stand-in for the WeChat open SDK: a response WeChat hands back through the entry activity's intent. */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * Concrete here; the WeChat SDK's BaseResp is abstract, declaring getType.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
        bundle.putString("_wxapi_baseresp_openId", openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
        openId = bundle.getString("_wxapi_baseresp_openId");
    }
}
