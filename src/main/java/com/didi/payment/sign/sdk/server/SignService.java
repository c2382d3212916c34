/*
 * Declares the withholding sign operations the module uses: query the current status, sign, cancel
 * and poll. SignServiceImpl turns each call's ints and strings into request keys and passes the
 * callback straight to the RPC layer.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignService {

    void queryStatus(RpcService.Callback<SignStatus> callback);

    void sign(int channelId,
              int authId,
              String signChannelAppid,
              String returnUrl,
              String callbackParams,
              RpcService.Callback<SignResult> callback);


    void cancelSign(int channelId,
                    int authId,
                    RpcService.Callback<SignCancelResult> callback);

    void pollStatus(int channelId,
                    int times,
                    int cancelSign,RpcService.Callback<SignStatus> callback);



}
