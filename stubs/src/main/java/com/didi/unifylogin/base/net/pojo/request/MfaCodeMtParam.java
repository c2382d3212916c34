/* Stand-in for the sign-in SDK's multi-factor SMS request. */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class MfaCodeMtParam extends BaseParam {
    private int type;

    public MfaCodeMtParam(Context context, String sessionId) {
        super(context, sessionId);
    }

    public MfaCodeMtParam setType(int type) {
        this.type = type;
        return this;
    }
}
