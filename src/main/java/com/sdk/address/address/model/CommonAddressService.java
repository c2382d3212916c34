/*
 * Declares one RPC call to fetch the common addresses: the params map is serialized with Gson,
 * posted to the getcommonaddress path under the interface's path, and the reply is parsed with
 * Gson into RpcCommon.
 */
package com.sdk.address.address.model;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Parameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.common.RpcCommon;

import java.util.Map;

/** The user's common addresses and home/company switch, posted as JSON under /mapapi. */
@Path(value = "/mapapi")
public interface CommonAddressService extends RpcService {
    /**
     * The callback runs on the main thread, as TargetThread asks, so it can update views directly.
     */
    @Post
    @Path(value = "/getcommonaddress")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void getCommonAddress(@Parameter(value = "") Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<RpcCommon> callback);
}
