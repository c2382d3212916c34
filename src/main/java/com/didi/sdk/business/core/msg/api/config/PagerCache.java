/*
 * Caches message pages at two levels. In memory it keeps one non-empty PagerInfo for a single tab
 * index, and clear() or an empty pager removes it. In the "msg_cache" key-value store it keeps
 * Gson JSON for the tab list and for each tab's page. Stored keys include the current driver id,
 * so each driver reads and writes its own entries. Every load and save catches all exceptions;
 * loads report failure as null, and saves fail silently.
 */
package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.business.api.CacheFactory;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.KVStorage;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.tools.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PagerCache {
    private static PagerCache instance = null;

    /**
     * Builds the instance on the first call and returns the same one afterwards.
     */
    public static PagerCache getInstance() {
        if (null == instance) {
            instance = new PagerCache();
        }
        return instance;
    }

    private static final String TABS_KEY_PREFIX = "TABS_V2_";

    private static final String LIST_KEY_PREFIX = "LIST_V2_";

    /**
     * -1 means no tab is cached; any real tab index replaces it.
     */
    private int cachedIndex = -1;

    private PagerInfo cachedPager = null;

    private KVStorage storage;

    private PagerCache() {
        storage = CacheFactory.getInstance().get("msg_cache");
    }

    public void clear() {
        this.cachedIndex = -1;
        this.cachedPager = null;
    }

    public PagerInfo getCachedPager() {
        return this.cachedPager;
    }

    public void setTabPager(int index, PagerInfo pager) {
        // A null pager, null data, or an empty list clears the cache instead of storing it, so
        // isTabCached never reports a pager with nothing to show.
        if (pager == null || pager.data == null || pager.data.mList == null || pager.data.mList.size() <= 0) {
            this.clear();
            return;
        }
        this.cachedIndex = index;
        this.cachedPager = pager;
    }

    /**
     * True only when the index matches the cached one and the cached pager still has at least one
     * item. For example, after setTabPager(2, pager) with three items, isTabCached(2) is true and
     * isTabCached(1) is false.
     */
    public boolean isTabCached(int index) {
        return this.cachedIndex != -1 && index == this.cachedIndex
                && this.cachedPager != null && this.cachedPager.data != null
                && this.cachedPager.data.mList != null && this.cachedPager.data.mList.size() > 0;
    }

    private String tabsKey() {
        // The driver id is read on every call, so a different logged-in driver gets different
        // keys.
        String motorcadeId = DriverInfoService.getInstance().getDriverId();
        return TABS_KEY_PREFIX + motorcadeId;
    }

    private String listKey(int tabIndex) {
        String motorcadeId = DriverInfoService.getInstance().getDriverId();
        // For driver id "123" and tab 2 the key is "LIST_V2_123_2".
        return LIST_KEY_PREFIX + motorcadeId + "_" + tabIndex;
    }

    public List<PagerInfo.Tab> loadTabs() {
        try {
            String key = tabsKey();
            String json = storage.getString(key, "");
            // An empty or missing entry (default "") returns null without parsing.
            if (!StringUtils.isEmpty((CharSequence) json)) {
                return new Gson().fromJson(json, new TypeToken<List<PagerInfo.Tab>>() {}.getType());
            }
        } catch (Exception e) {

        }

        return null;
    }

    public void saveTabs(List<PagerInfo.Tab> tabs) {
        try {
            String json = new Gson().toJson(tabs);
            String key = tabsKey();
            // Overwrites any earlier tab list stored for the same driver.
            storage.putString(key, json);
        } catch (Exception e) {

        }
    }

    public void savePage(int tabIndex, PagerInfo pager) {
        try {
            // Only the storage is written; the in-memory cachedPager is left unchanged.
            String json = new Gson().toJson(pager);
            String key = listKey(tabIndex);
            storage.putString(key, json);
        } catch (Exception e) {

        }
    }

    public PagerInfo loadPage(int tabIndex) {
        try {
            String key = listKey(tabIndex);
            String json = storage.getString(key, "");
            if (!StringUtils.isEmpty((CharSequence) json)) {
                // The TypeToken gives Gson the full PagerInfo type to rebuild the stored page.
                return new Gson().fromJson(json, new TypeToken<PagerInfo>() {}.getType());
            }
        } catch (Exception e) {

        }

        return null;
    }
}
