/*
 * Two RPC calls for the commute settings: one fetches them into CommuteInfo, and the other posts a
 * change and gets back only the base result with its errno. Both send the caller's map through
 * Gson and run their callbacks on the main thread.
 */
package com.sdk.address.commute.model;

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
import com.sdk.poibase.model.HttpResultBase;

import java.util.Map;

/** The commute settings on the common-address server, posted as JSON under /mapapi. */
@Path(value = "/mapapi")
public interface CommuteService extends RpcService {
    @Post
    @Path(value = "/getcommuteinfo")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void getCommuteInfo(@Parameter(value = "") Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<CommuteInfo> callback);

    /**
     * TripRemindPresenter sends the address parameters plus one changed key per call: work_time,
     * home_time or msg_switch.
     */
    @Post
    @Path(value = "/updatecommuteinfo")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void updateCommuteInfo(@Parameter(value = "") Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<HttpResultBase> callback);
}
