/*
 * Keeps the sidebar info from the home index response in memory and mirrors it as JSON in a named
 * key-value storage, so it can be read back once the in-memory copy is gone. A single lazily
 * created instance registers itself for login changes and clears both copies when a login happens.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.CacheFactory;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.DriverInfoServiceProvider;
import com.didi.sdk.business.api.KVStorage;
import com.didi.sdk.business.core.home.model.HomeDIndexResponse;
import com.google.gson.Gson;

/**
 * 用于实现侧边栏数据的缓存
 */
public class SideBarCache implements DriverInfoServiceProvider.LoginStateChangedListener {

    private static final String CACHE_NAME = "HH_HOME_SIDE_BAR_RESPONSE_CACHE_NAME";
    private static final String RESPONSE_KEY = "HH_HOME_SIDE_BAR_RESPONSE_KEY";
    private final KVStorage storage = CacheFactory.getInstance().getStorage(CACHE_NAME);
    private HomeDIndexResponse.SideBarInfo cachedResponse;

    private SideBarCache() {
        DriverInfoService.getInstance().addLoginStateChangedListener(this);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Wipes the stored copy and the in-memory copy on login.
        if (isLogin) clearCache();
    }

    public static SideBarCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Serializes both objects and skips the write when the JSON matches. With no in-memory copy,
     * the cached side serializes to "null", so the first save after start or clear always writes,
     * even if storage already holds the same JSON.
     */
    void saveResponse(@NonNull HomeDIndexResponse.SideBarInfo response) {
        String oldWord = new Gson().toJson(response);
        String newWord = new Gson().toJson(cachedResponse);
        if (TextUtils.equals(oldWord, newWord)) {
            return;
        }
        cachedResponse = response;
        storage.putString(RESPONSE_KEY, new Gson().toJson(response));
    }

    public HomeDIndexResponse.SideBarInfo getResponse() {
        if (cachedResponse != null) {
            return cachedResponse;
        }
        // A value read from storage is not kept in memory, so each call parses again until
        // saveResponse sets cachedResponse. With no stored value, Gson receives null and returns
        // null.
        String responseJson = storage.getString(RESPONSE_KEY, null);
        return new Gson().fromJson(responseJson, HomeDIndexResponse.SideBarInfo.class);
    }

    public void clearCache(){
        cachedResponse = null;
        // Clears the whole named storage, which here only ever holds RESPONSE_KEY.
        storage.clear();
    }

    private static class SingletonHolder {
        private static final SideBarCache INSTANCE = new SideBarCache();
    }
}
