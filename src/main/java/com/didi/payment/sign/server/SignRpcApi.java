/*
 * Describes the wallet HTTP endpoints as an RpcService interface that RpcServiceFactory turns into
 * a client. Every method takes a flat parameter map, serialized with Gson, as its body. It
 * delivers the Gson-decoded response to its callback on the main thread, so callbacks may touch
 * views. HeaderInterceptor applies to every request, and each call times out after 30000 ms.
 */
package com.didi.payment.sign.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

@Interceptor(value = HeaderInterceptor.class)
@Timeout(value = 30000L)
public interface SignRpcApi extends RpcService {

	@Post
	@Path(value = "/web_wallet/passenger/external/card/autopay/set")
	@Serialization(value = GsonSerializer.class)
	@Deserialization(value = GsonDeserializer.class)
	Object setAutoPay(@BodyParameter(value = "") Map<String, Object> params,
			@TargetThread(value = ThreadType.MAIN) RpcService.Callback<BaseResponse> callback);

	/**
	 * Returns the card list decoded as BankCardInfo and takes the same kind of body map as the
	 * other endpoints.
	 */
	@Path(value = "/web_wallet/passenger/external/card/query_list")
	@Serialization(value = GsonSerializer.class)
	@Deserialization(value = GsonDeserializer.class)
	Object queryCardList(@BodyParameter(value = "") Map<String, Object> params,
			@TargetThread(value = ThreadType.MAIN) RpcService.Callback<BankCardInfo> callback);

	/**
	 * 获取签约状态
	 */
	@Path(value = "/web_wallet/passenger/hxz/withholdSignInfo")
	@Serialization(value = GsonSerializer.class)
	@Deserialization(value = GsonDeserializer.class)
	Object getWithholdSignInfo(@BodyParameter(value = "") Map<String, Object> params,
			@TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

	/**
	 * Despite its path name, SignService.fetchSignInfo uses this call with a channel_id parameter
	 * and reads the response as SignInfo.
	 */
	@Path(value = "/web_wallet/passenger/setDefaultChannel")
	@Serialization(value = GsonSerializer.class)
	@Deserialization(value = GsonDeserializer.class)
	Object setDefaultChannel(@BodyParameter(value = "") Map<String, Object> params,
			@TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignInfo> callback);
}
