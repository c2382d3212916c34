/*
 * Turns each NetRequest into an okhttp call, runs it asynchronously on one shared client, and
 * hands back either a decoded value or a BaseNetResponse error. send builds the request with
 * toHttpRequest and enqueues it; on a response it reads the whole body before closing it.
 * handleBody chooses how to decode from the type that responseType finds in the callback's class.
 * Every result and error goes through deliver.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.net.util.PrivacyFilterKt;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends {@link NetRequest}s over HTTP with okhttp and reads the answer with gson as the type the
 * callback names ({@code NetRequestCallback<T>}), calling back on the request's thread type.
 */
public final class NetClient {

    private static final String TAG = "NetClient";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final NetClient INSTANCE = new NetClient();

    /**
     * One client serves every request, so they share its dispatcher and connection pool, and
     * cancelAll reaches them all.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetClient() {
    }

    /**
     * getInstance, get and instance all return the same eagerly created INSTANCE.
     */
    public static NetClient getInstance() {
        return INSTANCE;
    }

    public static NetClient get() {
        return INSTANCE;
    }

    public static NetClient instance() {
        return INSTANCE;
    }

    public static String resolveHost(String host) {
        return NetUrlUtil.resolve(host);
    }

    public <T> void send(NetRequest request, NetRequestCallback<T> callback) {
        String id = request.getPath();
        Request httpRequest;
        // A malformed URL makes HttpUrl.get throw; the error is delivered like a network failure,
        // and for WORKER requests it arrives on the caller's thread before send returns.
        try {
            httpRequest = toHttpRequest(request);
        } catch (IllegalArgumentException e) {
            deliverError(request, callback, id, new BaseNetResponse(BaseNetResponse.ERRNO_NETWORK, e.getMessage()));
            return;
        }
        // okhttp runs the call and both of its callbacks on its own dispatcher threads.
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ApiLogger.getInstance().error(TAG, "request failed: " + call.request().url(), e);
                deliverError(request, callback, id, new BaseNetResponse(BaseNetResponse.ERRNO_NETWORK, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status becomes an error carrying the HTTP code; for example, a 404
                    // gives BaseNetResponse(404, its status message).
                    if (!response.isSuccessful()) {
                        deliverError(request, callback, id, new BaseNetResponse(response.code(), response.message()));
                        return;
                    }
                    byte[] bytes;
                    try {
                        bytes = response.body().bytes();
                    } catch (IOException e) {
                        ApiLogger.getInstance().error(TAG, "cannot read the body of " + id, e);
                        deliverError(request, callback, id, new BaseNetResponse(BaseNetResponse.ERRNO_NETWORK, e.getMessage()));
                        return;
                    }
                    handleBody(request, callback, id, bytes);
                } finally {
                    // Closing in finally frees the connection on every path; the body is already
                    // read into bytes, so decoding does not need it.
                    response.close();
                }
            }
        });
    }

    /** Cancels every request queued or running; each one's callback hears a network error. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    /**
     * execute, sendRequest and request are aliases of send.
     */
    public <T> void execute(NetRequest request, NetRequestCallback<T> callback) {
        send(request, callback);
    }

    public <T> void sendRequest(NetRequest request, NetRequestCallback<T> callback) {
        send(request, callback);
    }

    public <T> void request(NetRequest request, NetRequestCallback<T> callback) {
        send(request, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> void handleBody(NetRequest request, NetRequestCallback<T> callback, String id, byte[] bytes) {
        Type type = responseType(callback);
        Object result;
        try {
            // A byte[] callback gets the raw body and a String callback gets the UTF-8 text; any
            // other type goes through gson, and any decoding failure becomes ERRNO_PARSE.
            if (type == byte[].class) {
                result = bytes;
            } else if (type == String.class) {
                result = new String(bytes, "UTF-8");
            } else {
                result = gson.fromJson(new String(bytes, "UTF-8"), type);
            }
        } catch (Exception e) {
            ApiLogger.getInstance().error(TAG, "cannot read the answer of " + id, e);
            deliverError(request, callback, id, new BaseNetResponse(BaseNetResponse.ERRNO_PARSE, e.getMessage()));
            return;
        }
        // The cast is unchecked because of erasure; the value's class comes from the type that
        // responseType resolved for T.
        T value = (T) result;
        deliver(request, () -> {
            if (callback != null) {
                callback.onReceiveResponse(id, value);
            }
        });
    }

    private void deliverError(NetRequest request, NetRequestCallback<?> callback, String id, BaseNetResponse error) {
        deliver(request, () -> {
            if (callback != null) {
                callback.onReceiveError(id, error);
            }
        });
    }

    private void deliver(NetRequest request, Runnable r) {
        // WORKER runs the callback on the current thread with no hop; any other thread type posts
        // it to the main looper, so the callback runs after send returns even when send is called
        // from the main thread.
        if (request.getThreadType() == ThreadType.WORKER) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private Request toHttpRequest(NetRequest request) {
        String url = request.getUrl();
        // Privacy filtering happens before the params are placed into the query or the body.
        Map<String, ?> params = PrivacyFilterKt.removePrivacyParam(request.getParams(), url);
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder();
        // GET appends the params to any query already in the URL and skips null values; for
        // example, a URL ending ?c=2 with {a=1, b=null} ends ?c=2&a=1.
        if (request.getRequestType() == NetRequestType.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        // Any type other than GET is sent as POST. With a body object, gson serializes it as JSON
        // and the params go to the query string; without one, the params become a form body.
        if (request.getBody() != null) {
            body = RequestBody.create(JSON, gson.toJson(request.getBody()));
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            httpUrl = urlBuilder.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = form.build();
        }
        return builder.url(httpUrl).post(body).build();
    }

    /** The {@code T} of the callback's {@code NetRequestCallback<T>}; a plain envelope when unnamed. */
    private static Type responseType(Object callback) {
        if (callback == null) {
            return BaseNetResponse.class;
        }
        // Walks from the callback's class up through its superclasses, checking directly
        // implemented interfaces before the generic superclass at each level.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == NetRequestCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // A type variable or wildcard cannot be resolved, as in class Cb<T> implements
                    // NetRequestCallback<T>, so the plain envelope type is used.
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                    return BaseNetResponse.class;
                }
            }
            // Covers a class like Cb extends Base<User>, where Base is a NetRequestCallback: its
            // single type argument is taken as T.
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                Type raw = ((ParameterizedType) sup).getRawType();
                if (raw instanceof Class && NetRequestCallback.class.isAssignableFrom((Class<?>) raw)
                        && args.length == 1 && (args[0] instanceof Class || args[0] instanceof ParameterizedType)) {
                    return args[0];
                }
            }
        }
        // Lambdas also end here, because their classes carry no generic interface signature, so
        // they get BaseNetResponse.
        return BaseNetResponse.class;
    }
}
