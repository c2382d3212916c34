// Stand-in for the in-house key-value cache SDK (com.didi.sdk.cache, absent from the tree): a
// store of StoreValues by key.
package com.didi.sdk.cache;

import com.didi.sdk.store.StoreValue;

public interface KeyValueStore {
    StoreValue load(String key);

    void save(String key, StoreValue value);

    void clear();

    void setFlag(String key, boolean value);

    void remove(String key);

    void flush();
}
