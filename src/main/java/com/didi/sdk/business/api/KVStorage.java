package com.didi.sdk.business.api;

/** A named key-value store (see {@code KVStorageFactory}). */
public interface KVStorage {

    String getString(String key, String defValue);

    void putString(String key, String value);

    int getInt(String key, int defValue);

    void putInt(String key, int value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    float getFloat(String key, float defValue);

    void putFloat(String key, float value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    /**
     * A key with no value reads as false.
     */
    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * The same as putBoolean: a single write outside any Editor batch.
     */
    default void put(String key, boolean value) {
        putBoolean(key, value);
    }

    boolean contains(String key);

    void remove(String key);

    /**
     * This clears every key of this named store only.
     */
    void clear();

    /** Batches writes; {@link Editor#commit} writes them all at once. */
    Editor edit();

    interface Editor {

        /** Told on the main thread whether a commit was written. */
        interface EditorCallback {
            void onCommit(boolean success);
        }

        /**
         * Editor changes take effect only when commit or apply runs.
         */
        Editor putString(String key, String value);

        Editor putInt(String key, int value);

        Editor putLong(String key, long value);

        Editor putFloat(String key, float value);

        Editor putBoolean(String key, boolean value);

        Editor remove(String key);

        Editor clear();

        /** Writes in the background; the callback, when given, gets the result on the main thread. */
        void commit(EditorCallback callback);

        /**
         * This writes with no callback, so the caller never learns whether the write succeeded.
         */
        void apply();
    }
}
