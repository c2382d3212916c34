package com.didi.sdk.business.api;

/** The key-value storage service: creates named stores. */
public interface KVStorageServiceProvider {

    /**
     * Neither type adds anything to the top-level KVStorage. A store from create fits wherever
     * either type is asked for.
     */
    interface Storage extends com.didi.sdk.business.api.KVStorage {
    }

    interface KVStorage extends Storage {
    }

    KVStorage create(String name);
}
