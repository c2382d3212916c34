/*
 * Holds one request's target, params, HTTP method, callback thread and optional body, all fixed at
 * construction from a Builder. The constructor merges the params in a set order so that the
 * caller's values win over the common ones. getUrl joins the base and the path and passes the
 * result through NetUrlUtil.resolve on every call, so a base URL setting made later still applies.
 * The Builder's many aliases all write the same few fields.
 */
package com.didi.sdk.foundation.net;

import android.text.TextUtils;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the app's servers: a base URL plus an API path, the params (with the common
 * params unless turned off), the method and the thread the callback runs on (main by default).
 */
public class NetRequest {

    private final String baseUrl;
    private final String path;
    private final Map<String, Object> params;
    private final NetRequestType requestType;
    private final ThreadType threadType;
    private final Object body;

    protected NetRequest(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
        this.requestType = builder.requestType;
        this.threadType = builder.threadType;
        this.body = builder.body;
        // A LinkedHashMap keeps insertion order: common params first, then the caller's, then the
        // explicit token. A later put replaces an earlier one with the same key, so a caller param
        // with the same name as a common param overrides it.
        Map<String, Object> all = new LinkedHashMap<>();
        if (builder.commonParams) {
            all.putAll(BusinessEnv.getInstance().commonParams());
        }
        if (!builder.needToken) {
            // Only the common token goes: a token the caller puts as a param stays.
            all.remove("token");
        }
        all.putAll(builder.params);
        // The explicit token is put last. It wins over a token param, and it is still sent when
        // setNeedToken(false) dropped the common one. A null token leaves whatever value is
        // already there.
        if (builder.token != null) {
            all.put("token", builder.token);
        }
        this.params = all;
    }

    /** The full URL: the base (the business host when none is given), resolved by {@link NetUrlUtil}, then the path. */
    public String getUrl() {
        // A null base falls back to the business host, read when getUrl is called rather than at
        // build time.
        String base = baseUrl == null ? BusinessEnv.getInstance().getHost() : baseUrl;
        if (TextUtils.isEmpty(path)) {
            return NetUrlUtil.resolve(base);
        }
        // Exactly one slash joins a base and a path that carry at most one slash each at the join.
        // With base "a.com/" or "a.com" and path "/v1/x" or "v1/x", the text before resolving is
        // "a.com/v1/x".
        String p = path.startsWith("/") ? path.substring(1) : path;
        return NetUrlUtil.resolve(base.endsWith("/") ? base + p : base + "/" + p);
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public NetRequestType getRequestType() {
        return requestType;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public Object getBody() {
        return body;
    }

    public static class Builder {
        private String baseUrl;
        private String path;
        /**
         * Caller params are kept in insertion order, and a repeated key keeps the last value.
         * params() ignores a null map.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        /**
         * Defaults are POST, a main-thread callback, common params added and the common token
         * kept.
         */
        private NetRequestType requestType = NetRequestType.POST;
        private ThreadType threadType = ThreadType.MAIN;
        private Object body;
        private boolean commonParams = true;
        private boolean needToken = true;
        private String token;

        public Builder url(String url) {
            this.baseUrl = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder baseUrl(String url) {
            return url(url);
        }

        public Builder host(String host) {
            return url(host);
        }

        public Builder setHost(String host) {
            return url(host);
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder setPath(String path) {
            return path(path);
        }

        public Builder apiName(String apiName) {
            return path(apiName);
        }

        public Builder api(String apiName) {
            return path(apiName);
        }

        /** The API name, as the driver APIs call it. */
        public Builder method(String apiName) {
            return path(apiName);
        }

        /**
         * The overloads differ by argument type: method(String) sets the path and
         * method(NetRequestType) sets the HTTP method.
         */
        public Builder method(NetRequestType type) {
            this.requestType = type;
            return this;
        }

        public Builder setMethod(NetRequestType type) {
            return method(type);
        }

        public Builder type(NetRequestType type) {
            return method(type);
        }

        public Builder requestType(NetRequestType type) {
            return method(type);
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, Object value) {
            return addParam(key, value);
        }

        public Builder params(Map<String, ?> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder sign(String sign) {
            return addParam("sign", sign);
        }

        /** Whether the request goes signed; an unsigned one carries no sign param. */
        public Builder sign(boolean sign) {
            // This only removes a sign that was already added, and sign(true) does nothing. A
            // later sign(String) call adds the param back, so call order matters.
            if (!sign) {
                params.remove("sign");
            }
            return this;
        }

        /** A body object sent as JSON in place of the form params. */
        public Builder setBody(Object body) {
            this.body = body;
            return this;
        }

        public Builder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public Builder thread(ThreadType threadType) {
            return threadType(threadType);
        }

        public Builder setThreadType(ThreadType threadType) {
            return threadType(threadType);
        }

        /**
         * When false, the constructor copies no common params, so the common token is absent too,
         * whatever setNeedToken says.
         */
        public Builder addCommonParams(boolean add) {
            this.commonParams = add;
            return this;
        }

        public Builder setNeedToken(boolean needToken) {
            this.needToken = needToken;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
