/*
 * Declares the HTTP endpoints of a car-face check as an RpcService interface whose requests are
 * described entirely by annotations: path, content type, interceptors, how the request is
 * serialized and how the reply is converted. requestGuide sends JSON to the guide path. verify and
 * verifyWithVideo both post multipart form data to the same verify path, the latter with extra
 * video and image parts. Replies arrive through a BaseCallback on the main thread, and
 * CarfaceApiProvider builds the implementation against a base URL.
 */
package com.didichuxing.carface.http;

import com.didichuxing.carface.http.data.GuideResult;
import com.didichuxing.carface.http.data.VerifyResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.BaseCallback;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.ImageParser;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.gson.GsonConverter;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Converter;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.RequestMode;
import com.didichuxing.foundation.rpc.annotation.Serializer;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * BizAccessInterceptor is declared for the whole interface, and each method lists further
 * interceptors of its own.
 */
@Interceptor(value = {BizAccessInterceptor.class})
public interface CarfaceApi extends RpcService {

    // Gson serializes the request and converts the JSON reply; RequestMode is set to 2.
    @com.didichuxing.foundation.net.rpc.http.annotation.ContentType(value = "application/json")
    @Converter(value = GsonConverter.class)
    @Interceptor(value = {SecurityAccessWsgInterceptor.class, SignerRpcInterceptor.class})
    @Serializer(value = GsonSerializer.class)
    @RequestMode(value = 2)
    @Path(value = "/dd_carface_guide")
    void requestGuide(@Param(value = "sessionId") String sessionId,
                      @Param(value = "token") String token,
                      @Param(value = "sdkVersion") String sdkVersion,
                      @Param(value = "extra") String extra,
                      @Body(value = "") Map<String, Object> paramsMap,
                      @TargetThread(value = ThreadType.MAIN) BaseCallback<NewBaseResult<GuideResult>, GuideResult> call);

    // ImageParser converts the reply, and only SignerRpcInterceptor is listed here, whereas
    // requestGuide also lists SecurityAccessWsgInterceptor.
    @Converter(value = ImageParser.class)
    @Interceptor(value = SignerRpcInterceptor.class)
    @Path(value = "/dd_carface_verify3")
    @Serializer(value = GsonSerializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.ContentType(value = "multipart/form-data; boundary=a19Okqhm4oK6FWIfN10PH3X895WZYD-k_OK")
    void verify(@Param(value = "sessionId") String sessionId,
                @Param(value = "token") String token,
                @Param(value = "timeoutImg") ImageParser.ImageData timeoutImg,
                @Param(value = "coordinate") String coordinate,
                @Param(value = "plateCoordinate") String plateCoordinate,
                @Param(value = "aliveStatus") int faceAliveStatus,
                @Param(value = "aliveMsg") String failReason,
                @Param(value = "extra") String extra,
                @Body(value = "") Map<String, Object> paramsMap,
                @TargetThread(value = ThreadType.MAIN) BaseCallback<NewBaseResult<VerifyResult>, VerifyResult> call);

    // Shares verify's path, reply converter, interceptor, serializer and boundary, but adds two
    // video files and several images.
    @Converter(value = ImageParser.class)
    @Interceptor(value = SignerRpcInterceptor.class)
    @Path(value = "/dd_carface_verify3")
    @Serializer(value = GsonSerializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.ContentType(value = "multipart/form-data; boundary=a19Okqhm4oK6FWIfN10PH3X895WZYD-k_OK")
    void verifyWithVideo(@Param(value = "sessionId") String sessionId,
                         @Param(value = "token") String token,
                         @Param(value = "video") File video,
                         @Param(value = "bestImg") ImageParser.ImageData bestImg,
                         @Param(value = "mark") int mark,
                         @Param(value = "markPic") ImageParser.ImageData markPic,
                         @Param(value = "firstSecondVideo") File firstSecondVideo,
                         @Param(value = "suspectImg1") ImageParser.ImageData suspectImg1,
                         @Param(value = "suspectImg2") ImageParser.ImageData suspectImg2,
                         @Param(value = "timeoutImg") ImageParser.ImageData timeoutImg,
                         @Param(value = "coordinate") String coordinate,
                         @Param(value = "plateCoordinate") String plateCoordinate,
                         @Param(value = "aliveStatus") int faceAliveStatus,
                         @Param(value = "aliveMsg") String failReason,
                         @Param(value = "extra") String extra,
                         @Body(value = "") Map<String, Object> paramsMap,
                         @TargetThread(value = ThreadType.MAIN) BaseCallback<NewBaseResult<VerifyResult>, VerifyResult> call);

    // Both hooks do nothing, so the outcome is dropped unless a subclass overrides them; T is the
    // NewBaseResult wrapper and R its Serializable payload.
    class ResultCallback<T extends NewBaseResult<? extends Serializable>, R extends Serializable> extends BaseCallback<T, R> {

        @Override
        protected void onSuccess(R result, int code, String message) {
        }

        @Override
        protected void onFailure(int code, String message) {
        }
    }
}
