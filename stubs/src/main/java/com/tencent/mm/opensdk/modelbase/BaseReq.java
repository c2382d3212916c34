/* Stand-in for the WeChat open SDK: base of the requests the app sends to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
