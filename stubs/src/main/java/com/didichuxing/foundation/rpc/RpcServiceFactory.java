/*
 * Stand-in for the foundation RPC client (com.didichuxing.foundation.rpc): implements an annotated
 * RpcService interface by sending real HTTP with okhttp to the base URL given. A method's URL is
 * the base, the interface's @Path and the method's @Path; @Get sends its params in the query,
 * otherwise they go in a POST body (JSON with GsonSerializer, else a form), @QueryParameter params
 * always in the query. The answer is read with gson as the callback's type (a String as it is
 * with a StringDeserializer) and delivered on the callback's @TargetThread (the worker thread
 * when none). The setting driver.baseUrl (a system property), where set, takes the place of
 * the base URL's scheme, host and port. Interceptors and transporters named by the interfaces are not applied. The
 * content type's obfuscated twin (net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha) reads the same.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.ContentType;
import com.didichuxing.foundation.net.rpc.http.annotation.Get;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Parameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.Serializer;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.MapParameter;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RpcServiceFactory {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** A client for requests to the url. */
    @SuppressWarnings("unchecked")
    public <T extends RpcClient<?, ?>> T getRpcClient(String url) {
        return (T) new RpcClient<>(url);
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T newRpcService(Class<T> service, String baseUrl) {
        Timeout timeout = service.getAnnotation(Timeout.class);
        long millis = timeout != null ? timeout.value() : 0;
        OkHttpClient client = millis == 0 ? CLIENT : CLIENT.newBuilder()
                .callTimeout(millis, TimeUnit.MILLISECONDS).build();
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            send(client, service, baseUrl, method, args == null ? new Object[0] : args);
            return null;
        });
    }

    private static void send(OkHttpClient client, Class<?> service, String baseUrl, Method method, Object[] args) {
        Map<String, Object> params = new LinkedHashMap<>();
        Map<String, Object> query = new LinkedHashMap<>();
        RpcService.Callback<Object> callback = null;
        Type resultType = Object.class;
        ThreadType thread = ThreadType.WORKER;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof RpcService.Callback) {
                callback = cast(args[i]);
                Type t = method.getGenericParameterTypes()[i];
                if (t instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof TargetThread) {
                    thread = ((TargetThread) a).value();
                } else if (a instanceof QueryParameter) {
                    put(query, ((QueryParameter) a).value(), args[i]);
                } else if (a instanceof BodyParameter) {
                    put(params, ((BodyParameter) a).value(), args[i]);
                } else if (a instanceof Parameter) {
                    put(params, ((Parameter) a).value(), args[i]);
                } else if (a instanceof Param) {
                    put(params, ((Param) a).value(), args[i]);
                } else if (a instanceof Body) {
                    put(params, ((Body) a).value(), args[i]);
                } else if (a instanceof MapParameter) {
                    put(params, ((MapParameter) a).value(), args[i]);
                }
            }
        }
        boolean get = method.isAnnotationPresent(Get.class);
        if (get) {
            query.putAll(params);
        }
        HttpUrl.Builder url = HttpUrl.get(join(join(resolve(baseUrl), path(service)), path(method))).newBuilder();
        for (Map.Entry<String, Object> e : query.entrySet()) {
            if (e.getValue() != null) {
                url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (!get) {
            request.post(body(method, params));
        }
        final RpcService.Callback<Object> cb = callback;
        final Type type = resultType;
        final ThreadType on = thread;
        final boolean asString = isString(method);
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(on, () -> cb.onFailure(e), cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String text = response.body().string();
                    Object result = asString || type == String.class ? text : GSON.fromJson(text, type);
                    deliver(on, () -> cb.onSuccess(result), cb);
                } catch (IOException e) {
                    deliver(on, () -> cb.onFailure(e), cb);
                } catch (RuntimeException e) {
                    deliver(on, () -> cb.onFailure(new IOException(e)), cb);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static RequestBody body(Method method, Map<String, Object> params) {
        ContentType contentType = method.getAnnotation(ContentType.class);
        Serialization serialization = method.getAnnotation(Serialization.class);
        Serializer serializer = method.getAnnotation(Serializer.class);
        com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha contentType2 =
                method.getAnnotation(com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg.hundredfiftyeightokridha.class);
        boolean json = (serialization != null && serialization.value() == GsonSerializer.class)
                || (serializer != null && serializer.value() == GsonSerializer.class)
                || (contentType != null && contentType.value().contains("json"))
                || (contentType2 != null && contentType2.hundredfiftyeightyxzssxg().contains("json"));
        if (json) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(params));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return form.build();
    }

    private static boolean isString(Method method) {
        Deserialization d = method.getAnnotation(Deserialization.class);
        return d != null && d.value().getSimpleName().equals("StringDeserializer");
    }

    private static void deliver(ThreadType thread, Runnable r, RpcService.Callback<?> callback) {
        if (callback == null) {
            return;
        }
        if (thread == ThreadType.MAIN) {
            MAIN.post(r);
        } else {
            r.run();
        }
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> target, String name, Object value) {
        if (name.isEmpty() && value instanceof Map) {
            target.putAll((Map<String, Object>) value);
        } else if (name.isEmpty() && value != null && GSON.toJsonTree(value).isJsonObject()) {
            target.putAll(GSON.fromJson(GSON.toJsonTree(value), Map.class));
        } else if (!name.isEmpty()) {
            target.put(name, value);
        }
    }

    private static String resolve(String baseUrl) {
        String base = System.getProperty("driver.baseUrl");
        if (base == null || base.isEmpty()) {
            return baseUrl;
        }
        HttpUrl url = HttpUrl.get(baseUrl);
        HttpUrl to = HttpUrl.get(base);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private static String path(java.lang.reflect.AnnotatedElement element) {
        Path path = element.getAnnotation(Path.class);
        return path != null ? path.value() : "";
    }

    private static String join(String base, String path) {
        if (path.isEmpty()) {
            return base;
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + (path.startsWith("/") ? path : "/" + path);
    }

    @SuppressWarnings("unchecked")
    private static <T> RpcService.Callback<T> cast(Object o) {
        return (RpcService.Callback<T>) o;
    }
}
