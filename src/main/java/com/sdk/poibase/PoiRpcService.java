/*
 * Declares the client contract for a set of map lookup and user-address HTTP endpoints, such as
 * geocode, reverse geocode, text search, saved places and history. Each void method names a
 * request path, says how its parameter map is serialized, and names the model type that
 * GsonDeserializer fills for its callback. Callers pass a Map<String, Object> body, and ten
 * methods also take a second map named header. They get the outcome only through the Callback,
 * which every method marks for the main thread. No method returns a value or shares state, so any
 * ordering between requests is the caller's concern.
 */
package com.sdk.poibase;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.dfbasesdk.http.JsonBodySerializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.BodyInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.scene.SceneDataInfo;

import java.util.Map;

/**
 * Interface-level settings that apply to all 28 endpoints: /mapapi is the common path segment,
 * UrlRpcInterceptorV2 is the interceptor and RootCATransporter is the transporter. Changing any of
 * the three changes every request at once. Two method paths appear twice: /textsearch serves
 * textSearch and textSearchJson, and /poidelete serves poiDelete and deletePoiWithTimeout. Each
 * pair therefore differs only in encoding or timeout. deletePoiWithTimeout is the only method that
 * declares a Timeout (value 5000); the others declare none.
 */
@com.didichuxing.foundation.rpc.annotation.Path(value = "/mapapi")
@com.didichuxing.foundation.rpc.annotation.Interception(value = UrlRpcInterceptorV2.class)
@com.didichuxing.foundation.rpc.annotation.Transportation(transporter = RootCATransporter.class)
public interface PoiRpcService extends com.didichuxing.foundation.rpc.RpcService {


    /**
     * A form-serialized request whose response is parsed into SceneDataInfo. It opens the group of
     * ten methods that carry the bare hundredfiftyeightokridha annotation. Every one of them pairs
     * it with FormSerializer for params and takes a second Map bound through Parameter with an
     * empty value. The other nine are recommend, startInfo, getEndInfo, modifyOrderStartSet,
     * getGuideInfo, getParkLine, getPickupAdditionInfo, batchUpdateHcInfo and getPoiInfo. Keep the
     * annotation, serializer and header argument together when adding a similar endpoint, because
     * no method here uses one of them without the other two.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/getsceneinfo")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getSceneInfo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                      @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                      @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<SceneDataInfo> callback);


    /**
     * A Gson-serialized request whose response is parsed into RpcRecOperation. It carries neither
     * hundredfiftyeight annotation and has no header argument. Eleven methods share this plain
     * shape of a GsonSerializer body, a single params map and a main-thread callback. The others
     * are sendAddressHistory, geocode, recordClickPoi, textSearch, reverseGeo,
     * updateHomeAndCompany, updateCommon, deleteCommon, getHomeAndCompany and
     * deleteHomeAndCompany. Like every method in the interface, it binds params through
     * BodyParameter with an empty value, so the map handed in is the whole request body argument.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/recpoioperation")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void recPoiOperation(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                         @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecOperation> callback);


    /**
     * 上报地址记录
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/sendaddresshistory")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void sendAddressHistory(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                            @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * The first of six methods marked with hundredfiftyeightyzntxpaqk; the others are
     * clearHistory, poiDelete, guessDestSwitch, deletePoiWithTimeout and queryAction. All six use
     * GsonSerializer and take only params and a callback, never a header map. Five of them return
     * HttpResultBase; guessDestSwitch is the exception and returns GuessDestSwitchInfo. When
     * adding an endpoint to this group, copy the same serializer and argument shape. No method in
     * the interface combines this annotation with FormSerializer or with a header map.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/querydelete")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightyzntxpaqk
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void queryDelete(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                     @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * A Gson-serialized lookup whose callback receives RpcRecSug. Five methods deliver that same
     * model: geocode, textSearch, textSearchJson, recommend and getHomeAndCompany. Response
     * handling written for one can therefore be reused for the others. A field added to or removed
     * from RpcRecSug affects all five endpoints at once, even though they use three different
     * request encodings: plain Gson, JSON through JsonBodySerializer, and form data with a header
     * map.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/geocode")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void geocode(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                 @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN)
                 com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);

    /**
     * Reports a clicked place with a plain Gson body and gets back only HttpResultBase. Twelve
     * methods in the interface answer with HttpResultBase, mostly the ones that send, update or
     * delete data. updateCommon is the odd one among the saved-place writes: it returns
     * AddCollection, while its sibling deleteCommon returns HttpResultBase. A caller that handles
     * both must expect the two different callback types.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/recordclickpoi")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void recordClickPoi(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                        @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * Plain Gson text search on /textsearch, returning RpcRecSug. textSearchJson posts to the same
     * path but with a different serializer, an extra content-type argument on its annotation, and
     * an additional BodyInfo parameter. Because the callback type is the same, code that switches
     * between the two variants needs no change in result handling. Only the way the request is
     * built differs.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/textsearch")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void textSearch(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                    @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN)
                    com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);


    /**
     * The only method that passes an argument to hundredfiftyeightokridha, here the string
     * application/json, and the only one that uses JsonBodySerializer instead of a Gson or form
     * serializer. It is also the only method with a named Parameter ("p") and a typed argument
     * that is not a map, the BodyInfo body. The params map is still bound through BodyParameter as
     * in every other method. The result arrives as RpcRecSug on the main thread, the same as
     * textSearch.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/textsearch")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha(hundredfiftyeightyxzssxg = "application/json")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = JsonBodySerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void textSearchJson(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                        @com.didichuxing.foundation.rpc.annotation.Parameter(value = "p") BodyInfo body,
                        @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN)
                        com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);

    /**
     * A form-encoded recommendation request in the hundredfiftyeightokridha group, returning
     * RpcRecSug like geocode and the text searches. It takes the same header map as the rest of
     * its group. Callers moving a recommendation call to another endpoint must keep that separate
     * map, because the Gson-based methods have no such parameter. Their signatures would not
     * accept it, so the call would not compile.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/recommend")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void recommend(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                   @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                   @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);


    /**
     * A form-encoded request returning ReverseStationsInfo, the model that getPoiInfo also
     * returns, so one handler can serve both. The rest of the form group returns different types:
     * DestinationPointInfo for getEndInfo, PoiGuideInfo for getGuideInfo, ParkLineInfo for
     * getParkLine and PickupAdditionInfo for getPickupAdditionInfo. modifyOrderStartSet and
     * batchUpdateHcInfo return HttpResultBase. Like every method here, startInfo returns void, and
     * its outcome reaches the caller only through the callback marked for the main thread.
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/startinfo")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void startInfo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                   @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                   @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ReverseStationsInfo> callback);

    /**
     * 获取司乘推荐点
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/endinfo")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getEndInfo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                    @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                    @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<DestinationPointInfo> callback);

    /**
     * 逆向地址
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/reversegeo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void reverseGeo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                    @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ReverseGeoResult> callback);


    /**
     * 修改家和公司的地址
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/updatehomeandcompany")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void updateHomeAndCompany(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                              @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 修改订单中的起点
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/orderstartsetmodified")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void modifyOrderStartSet(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                             @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                             @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase>
                                     callback);

    /**
     * 更新收藏列表
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/updateCommon")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void updateCommon(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                      @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<AddCollection> callback);


    /**
     * 删除收藏
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/deleteCommon")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void deleteCommon(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                      @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * 清除历史
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/clearhistory")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightyzntxpaqk
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void clearHistory(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                      @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * 获取家和公司的地址
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/gethomeandcompany")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getHomeAndCompany(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                           @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);


    /**
     * 获取引导信息
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/getguideinfo")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getGuideInfo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                      @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                      @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<PoiGuideInfo> callback);


    /**
     * 获取周边停车场
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/getparkline")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getParkLine(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                     @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                     @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ParkLineInfo> callback);

    /**
     * 删除poi
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/poidelete")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightyzntxpaqk
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void poiDelete(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                   @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * 删除家和公司的地址
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/deletehomeandcompany")
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void deleteHomeAndCompany(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                              @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * 获取上车点附加信息
     *
     * @param params
     * @param callback
     */

    @com.didichuxing.foundation.rpc.annotation.Path(value = "/getpickupadditioninfo")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getPickupAdditionInfo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                               @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                               @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<PickupAdditionInfo> callback);

    /**
     * 批量修改家和公司地址
     *
     * @param params
     * @param callback
     */

    @com.didichuxing.foundation.rpc.annotation.Path(value = "/batchUpdateHcInfo")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void batchUpdateHcInfo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                           @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                           @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * 获取poi信息
     *
     * @param params
     * @param callback
     */

    @com.didichuxing.foundation.rpc.annotation.Path(value = "/poiinfo")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getPoiInfo(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                    @com.didichuxing.foundation.rpc.annotation.Parameter(value = "") Map<String, Object> header,
                    @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN)
                    com.didichuxing.foundation.rpc.RpcService.Callback<ReverseStationsInfo> callback);



    /**
     * 猜测目的地是否需要切换
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/guessdestswitch")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightyzntxpaqk
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void guessDestSwitch(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                         @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<GuessDestSwitchInfo> callback);


    /**
     * 带超时的poi删除接口
     *
     * @param params
     * @param callback
     */
    @com.didichuxing.foundation.rpc.annotation.Timeout(value = 5000)
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/poidelete")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightyzntxpaqk
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void deletePoiWithTimeout(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "") Map<String, Object> params,
                              @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


    /**
     * 方法说明：上报poi动作信息
     *
     * @param params 参数列表
     * @param callback RPC 回调函数
     */
    @com.didichuxing.foundation.rpc.annotation.Path(value = "/queryaction")
    @com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightyzntxpaqk
    @com.didichuxing.foundation.rpc.annotation.Serialization(value = com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(value = com.didichuxing.foundation.gson.GsonDeserializer.class)
    void queryAction(@com.didichuxing.foundation.rpc.annotation.BodyParameter(value = "")
                     Map<String, Object> params, @com.didichuxing.foundation.rpc.annotation.TargetThread(value = ThreadType.MAIN)
                     com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);


}
