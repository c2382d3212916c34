/*
 * Memoizes a target object's method results for a dynamic proxy. The first call to a method runs
 * on the target, and later calls within CACHE_TIME seconds get the stored result back without
 * touching the target. Each entry is kept per Method together with the second it was stored.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cellwifi;

import com.didichuxing.bigdata.dp.locsdk.LocConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

public class CachingInvocationHandler implements InvocationHandler {

    /**
     * 方法调用结果的缓存
     */
    private HashMap<Method, CacheEntry> cache;

    /**
     * target
     */
    private Object target;

    /**
     * 缓存的缓存时间（秒）
     */
    public static final long CACHE_TIME = LocConfig.getInstance().getCacheDuration();
    private static final String KEY = "exampleuser";

    public CachingInvocationHandler(Object target) {
        this.target = target;
        this.cache = new HashMap<>();
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) {
        try {
            // The key is the Method alone, so arguments never tell entries apart; a stored null
            // still counts as a hit.
            CacheEntry entry = cache.get(method);
            // An expired entry is not removed here; it falls through and is overwritten by the
            // fresh call below.
            if (null != entry && isValid(entry.timestamp)) {
                return entry.value;
            }
            Object value = method.invoke(target, objects);
            // Store time is kept in whole seconds so that it matches the arithmetic in isValid.
            this.cache.put(method, new CacheEntry(System.currentTimeMillis() / 1000, value));
            return value;
        } catch (Exception ignorged) {
            // Any failure, including an exception thrown by the target method itself, yields null
            // and leaves the cache as it was.
            return null;
        }

    }

    /**
     * 是否在缓存的有效期内
     */
    private boolean isValid(long timestamp) {
        long now = System.currentTimeMillis() / 1000;
        // CACHE_TIME is read once, when the class loads. With a value of 5, an entry stored at
        // second 100 is served through second 104 and refreshed at 105. A value of zero or less
        // never serves a hit.
        return (now - timestamp) < CACHE_TIME;
    }
}
