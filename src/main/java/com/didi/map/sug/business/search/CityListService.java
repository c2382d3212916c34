/*
 * Declares two city-list requests that the RPC framework builds from the annotations, joining the
 * class-level /mapapi path to each method's own path. Both send a HashMap of params and hand a
 * CityListResult to the callback. The methods return nothing, so the caller learns the outcome
 * only in that callback.
 */
package com.didi.map.sug.business.search;

import com.didi.map.sug.business.data.CityListResult;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Get;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Parameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;

/**
 * The city list endpoints under /mapapi: GETs with the params in the query, answers parsed with Gson
 * on the main thread.
 */
@Path(value = "/mapapi")
public interface CityListService extends RpcService {

    @Get
    @Path(value = "/citylist")
    @Serialization(value = FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void fetchCityList(@Parameter(value = "") HashMap<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<CityListResult> callback);

    /**
     * Uses the same serializer, parser, thread and result type as fetchCityList; only the path
     * differs, /mapapi/citylist/alternate against /mapapi/citylist.
     */
    @Get
    @Path(value = "/citylist/alternate")
    @Serialization(value = FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void fetchAlternateCityList(@Parameter(value = "") HashMap<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<CityListResult> callback);
}
