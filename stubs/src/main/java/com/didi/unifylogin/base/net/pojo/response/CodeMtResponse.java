/* Stand-in for the sign-in SDK's SMS response. */
package com.didi.unifylogin.base.net.pojo.response;

public class CodeMtResponse extends BaseResponse {
    public int code_type;
    public String prompt;
    public boolean voiceSupport;
}
