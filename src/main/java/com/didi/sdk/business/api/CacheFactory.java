/*
 * Every name-based lookup ends in one ConcurrentHashMap, so the first caller of a name builds the
 * store and each later caller, through any of the alias methods, gets that same object back.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The business modules' key-value stores, one per name, made by {@link KVStorageFactory} and kept
 * for the next caller of the same name.
 */
public final class CacheFactory implements KVStorageServiceProvider {

    private static final CacheFactory INSTANCE = new CacheFactory();

    private final KVStorageFactory factory = new KVStorageFactory();
    private final ConcurrentHashMap<String, KVStorage> stores = new ConcurrentHashMap<>();

    private CacheFactory() {
    }

    public static CacheFactory getInstance() {
        return INSTANCE;
    }

    public static CacheFactory getStorageProvider() {
        return INSTANCE;
    }

    @Override
    public KVStorage create(String name) {
        // computeIfAbsent runs the factory at most once per name even when threads race. A null
        // name throws NullPointerException, since ConcurrentHashMap takes no null keys.
        return stores.computeIfAbsent(name, factory::create);
    }

    /**
     * This and the three methods below only forward to create, so they share its cache.
     */
    public KVStorage getStorage(String name) {
        return create(name);
    }

    public KVStorage get(String name) {
        return create(name);
    }

    public KVStorage createStorage(String name) {
        return create(name);
    }

    public KVStorage createKVStorage(String name) {
        return create(name);
    }
}
