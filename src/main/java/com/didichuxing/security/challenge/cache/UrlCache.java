/*
 * Caches challenge entries in memory so that a URL can be matched to an entry, either by its host
 * alone or by its host plus path. Entries go in through store and are read back through lookup.
 * Both methods build their keys with the same helpers: the host and the path have their outer '/'
 * characters trimmed and are joined with a single '/'. An expired entry is removed only when a
 * lookup finds it.
 */
package com.didichuxing.security.challenge.cache;

import android.text.TextUtils;
import android.util.LruCache;

/**
 * title     :挑战接口缓存
 */
public class UrlCache {

    /**
     * Lazily created shared instance; volatile makes the double-checked locking publish a fully
     * constructed cache to other threads.
     */
    private static volatile UrlCache instance;

    public static UrlCache getInstance() {
        if (instance == null) {
            synchronized (UrlCache.class) {
                if (instance == null) {
                    instance = new UrlCache();
                }
            }
        }
        return instance;
    }

    private LruCache<String, ChallengeEntry> cache;

    private UrlCache() {
        // Holds at most 1000 entries; adding past that evicts the least recently used one.
        cache = new LruCache<String, ChallengeEntry>(1000);
    }

    /**
     * 存储挑战接口命中数据
     */
    public void store(ChallengeEntry entry) {
        if (entry == null) {
            return;
        }
        // A later entry with the same host and path replaces the earlier one, e.g. host "a.com"
        // with path null gives key "a.com/".
        String key = buildKey(entry.getHost(), entry.getPath());
        cache.put(key, entry);
    }

    /**
     * 查询挑战接口命中数据
     */
    public ChallengeEntry lookup(String url) {
        String host = null;
        String pathWithQueryStr = null;
        try {
            // A malformed URL leaves host and path null, giving key "/"; getPath excludes the
            // query string, so queries never affect matching.
            java.net.URL urlObj = new java.net.URL(url);
            host = urlObj.getHost();
            pathWithQueryStr = urlObj.getPath();
        } catch (Throwable ignored) {
        }

        // 先按host查找, 再按host+path查找
        String cacheKey = buildKey(host, null);
        // A host-only entry (key "a.com/") matches every path on that host and wins over a
        // host+path entry.
        ChallengeEntry entry = cache.get(cacheKey);
        if (entry == null) {
            cacheKey = buildKey(host, pathWithQueryStr);
            entry = cache.get(cacheKey);
            if (entry == null) {
                return null;
            }
        }

        if (entry.isExpired()) { // 过期则移除
            // Removes under whichever key matched, host-only or host+path.
            cache.remove(cacheKey);
            return null;
        }

        return entry;
    }

    private String urlKey(String url) {
        String host = null;
        String pathWithQueryStr = null;
        try {
            java.net.URL urlObj = new java.net.URL(url);
            host = urlObj.getHost();
            pathWithQueryStr = urlObj.getPath();
        } catch (Throwable ignored) {
        }
        return buildKey(host, pathWithQueryStr);
    }

    private String buildKey(String host, String pathAndQueryStr) {
        // Example: host "a.com" and path "/v1/x/" give "a.com/v1/x"; path null or "" gives
        // "a.com/".
        return hostOrEmpty(host) + pathPart(pathAndQueryStr);
    }

    /**
     * 去掉头部的 '/'
     *
     * @param string 输入
     * @return 输出
     */
    private String stripLeadingSlashes(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        int i = 0;
        while (i < string.length() && string.charAt(i) == '/') {
            i++;
        }
        if (i == 0) { // 输入无头部的'/'
            return string;
        }
        // When every character is '/', i equals the length and the method returns "".
        if (i <= string.length() - 1) {
            return string.substring(i);
        }

        return "";
    }

    /**
     * 去掉尾部的'/'
     *
     * @param string 输入字符串
     * @return 去掉尾部的'/'
     */
    private String trimTrailingSlashes(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        int i = string.length() - 1;
        while (i >= 0 && string.charAt(i) == '/') {
            i--;
        }
        if (i == string.length() - 1) { // 输入无尾部的'/'
            return string;
        }
        if (i >= 0) {
            return string.substring(0, i + 1);
        }

        return "";
    }

    /**
     * 去头尾的'/'
     */
    private String hostOrEmpty(String input) {
        input = stripLeadingSlashes(input);
        input = trimTrailingSlashes(input);
        // A null input passes through both helpers unchanged, so it becomes "".
        return input == null ? "" : input;
    }

    /**
     * 去头尾的'/'后, 以一个'/'开头
     *
     * @param input path
     * @return 输出
     */
    private String pathPart(String input) {
        input = stripLeadingSlashes(input);
        input = trimTrailingSlashes(input);
        // Null or empty input yields "/", so a missing path and a root path map to the same key.
        return input != null ? "/" + input : "/";
    }
}
