package com.didi.sdk.business.api;

import android.content.Context;

import java.util.Map;

/** Where the remote toggles come from: the config service's URL, the namespace and the request params (read afresh on each fetch). */
public final class ApolloConfig {

    /** The params each toggle fetch sends. */
    public interface ParamsProvider {
        /**
         * Called on each fetch, so params may differ between fetches.
         */
        Map<String, Object> getParams();
    }

    /**
     * Package-private so ApolloConfigManager reads them directly.
     */
    final Context context;
    final String url;
    final String namespace;
    /**
     * May be null, and refresh then passes null params.
     */
    final ParamsProvider paramsProvider;

    private ApolloConfig(Builder b) {
        context = b.context;
        url = b.url;
        namespace = b.namespace;
        paramsProvider = b.paramsProvider;
    }

    public static final class Builder {
        private Context context;
        private String url;
        private String namespace;
        private ParamsProvider paramsProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder namespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder paramsProvider(ParamsProvider paramsProvider) {
            this.paramsProvider = paramsProvider;
            return this;
        }

        /**
         * No checks are made, so any unset field stays null.
         */
        public ApolloConfig build() {
            return new ApolloConfig(this);
        }
    }
}
