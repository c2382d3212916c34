/* Stand-in for the sign-in SDK's response: errno 0 is success, error the server's message. */
package com.didi.unifylogin.base.net.pojo.response;

public class BaseResponse {
    public int errno;
    public String error;
}
