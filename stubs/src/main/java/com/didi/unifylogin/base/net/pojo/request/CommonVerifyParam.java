/* Stand-in for the sign-in SDK's verify-code request. */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class CommonVerifyParam extends BaseParam {
    private String code;

    public CommonVerifyParam(Context context, String sessionId) {
        super(context, sessionId);
    }

    public CommonVerifyParam setCode(String code) {
        this.code = code;
        return this;
    }
}
