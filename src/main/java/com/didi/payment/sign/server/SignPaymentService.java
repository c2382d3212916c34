/*
 * Declares the RPC call that fetches the user's bank card list from the wallet. The RPC framework
 * implements it from these annotations: it writes the request with Gson, parses the reply into
 * BankCardInfo with Gson, and runs the callback on the main thread.
 */
package com.didi.payment.sign.server;

import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/** Payment settings: the user's bank cards. */
public interface SignPaymentService extends RpcService {

    /**
     * Callers read errno on the BankCardInfo they get back to tell success (0) from failure, with
     * errmsg giving the reason.
     */
    @Path(value = "/web_wallet/passenger/external/card/query_list")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object queryCardList(@BodyParameter(value = "") Map<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) RpcService.Callback<BankCardInfo> callback);
}
