/*
 * Declares map search RPC endpoints under the /mapapi base path, with every request passing
 * through UrlRpcInterceptorV2 and sent by RootCATransporter. Each method takes a parameter map and
 * a callback that the annotations direct to the main thread. textSearch and reverseGeo are POSTs
 * whose maps are Gson-serialized. recommend is a GET whose map is form-serialized. All three parse
 * responses with Gson into their own data types: QueryAddress, ReverseAddress and QueryAddressRec.
 */
package com.didi.map.sug.business.search;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Get;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Parameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transportation;

import java.util.HashMap;
import java.util.Map;

@Path(value = "/mapapi")
@Interception(value = UrlRpcInterceptorV2.class)
@Transportation(transporter = RootCATransporter.class)
public interface SearchService extends RpcService {

    /**
     * Empty interface with no methods. BaseModel implements it.
     */
    interface Marker {

    }

    @Post
    @Path(value = "/textsearch")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void textSearch(@Parameter(value = "") HashMap<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<QueryAddress> callback);

    @Post
    @Path(value = "/reversegeo")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void reverseGeo(@Parameter(value = "") HashMap<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<ReverseAddress> callback);

    /**
     * Unlike the two POST methods, this one accepts any Map rather than only a HashMap.
     */
    @Get
    @Path(value = "/recommend")
    @Serialization(value = FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    void recommend(@Parameter(value = "") Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<QueryAddressRec> callback);
}
