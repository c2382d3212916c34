package com.didi.sdk.business.api;

import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server config: fetched by {@link #load} through {@link BizServerConfigBiz}, kept in the
 * {@value #STORAGE} store so the last good config outlives the process, fetched again by
 * {@link #reset}.
 */
public final class ConfigService {

    static final String STORAGE = "biz_server_config";
    static final String KEY_CONFIG = "config";

    private static final ConfigService INSTANCE = new ConfigService();

    /**
     * Remembered so reset can fetch again; volatile because reset may run on another thread than
     * load.
     */
    private volatile Request lastRequest;
    private volatile ConfigServiceProvider.Request.Callback callback;

    private ConfigService() {
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public void setCallback(ConfigServiceProvider.Request.Callback callback) {
        this.callback = callback;
    }

    /** The last config the server sent (its whole answer as JSON), or null before any. */
    public String getConfig() {
        return CacheFactory.getInstance().getStorage(STORAGE).getString(KEY_CONFIG, null);
    }

    public void load(Request request) {
        // Kept before the fetch starts, so a reset during this fetch repeats this request.
        lastRequest = request;
        BizServerConfigBiz.Companion.doGetConfig(request.getBaseUrl(), request.getPath(), new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String id, String response) {
                int errno;
                try {
                    // A reply without errno counts as a parse error, as does a reply that is not
                    // JSON, so only an explicit errno 0 is taken as success.
                    errno = new JSONObject(response).optInt("errno", BaseNetResponse.ERRNO_PARSE);
                } catch (JSONException e) {
                    errno = BaseNetResponse.ERRNO_PARSE;
                }
                if (errno != 0) {
                    onReceiveError(id, new BaseNetResponse(errno, response));
                    return;
                }
                // Stored only on errno 0, so a failed fetch leaves the last good config in place.
                CacheFactory.getInstance().getStorage(STORAGE).putString(KEY_CONFIG, response);
                // The volatile field is read once, so a concurrent setCallback cannot null it
                // between the check and the call.
                ConfigServiceProvider.Request.Callback cb = callback;
                if (cb != null) {
                    cb.onConfigLoaded(response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                ApiLogger.getInstance().error("ConfigService", "config fetch failed: " + (error == null ? null : error.getErrmsg()));
                ConfigServiceProvider.Request.Callback cb = callback;
                if (cb != null) {
                    cb.onConfigFailed(error);
                }
            }
        });
    }

    /** Drops the kept config and fetches it again with the last request; the callback, when given, replaces the current one. */
    public void reset(ConfigServiceProvider.Request.Callback callback) {
        if (callback != null) {
            this.callback = callback;
        }
        // Removed before fetching again, so getConfig gives null until the new fetch succeeds;
        // when no request was ever loaded, nothing is fetched and the config stays gone.
        CacheFactory.getInstance().getStorage(STORAGE).remove(KEY_CONFIG);
        Request request = lastRequest;
        if (request != null) {
            load(request);
        }
    }
}
