package com.didi.sdk.store;

/**
 * The bytes a KeyValueStore keeps under one key. SecureStore swaps them for their cipher text on
 * save and back on load.
 */
public class StoreValue {
    public byte[] data;

    public StoreValue() {
    }

    public StoreValue(byte[] data) {
        this.data = data;
    }

    public boolean isValid() {
        return data != null;
    }

    public boolean isEmpty() {
        return data == null || data.length == 0;
    }
}
