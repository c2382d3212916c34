/*
 * Stand-in for the sign-in SDK's service: posts each request as JSON to the passport server at
 * baseUrl (a setting, system property "passport.baseUrl") and answers on the main thread.
 */
package com.didi.unifylogin.base.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.unifylogin.base.net.pojo.request.CommonVerifyParam;
import com.didi.unifylogin.base.net.pojo.request.MfaCodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginModel {
    public static String baseUrl = System.getProperty("passport.baseUrl");

    private static final LoginModel INSTANCE = new LoginModel();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static LoginModel getInstance(Context context) {
        return INSTANCE;
    }

    public void verify(CommonVerifyParam param, LoginServiceCallback<BaseResponse> callback) {
        post("verifyCode", param, BaseResponse.class, callback);
    }

    public void sendSms(MfaCodeMtParam param, LoginServiceCallback<CodeMtResponse> callback) {
        post("gateKeeper/mfaCodeMt", param, CodeMtResponse.class, callback);
    }

    private <T extends BaseResponse> void post(String path, Object param, final Class<T> type,
                                               final LoginServiceCallback<T> callback) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            main.post(() -> callback.onFail(new IOException("no passport server set")));
            return;
        }
        Request request = new Request.Builder().url(baseUrl + "/passport/login/v5/" + path)
                .post(RequestBody.create(JSON, gson.toJson(param))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final T body = gson.fromJson(response.body().string(), type);
                    if (body == null) {
                        throw new IOException("empty response");
                    }
                    main.post(() -> callback.onSuccess(body));
                } catch (Exception e) {
                    final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    main.post(() -> callback.onFail(error));
                } finally {
                    response.close();
                }
            }
        });
    }
}
