package com.didi.hawiinav.route.guide;

/**
 * Base of the guidance models: a key naming the model; the copy constructor carries the key over.
 */
public class BaseModel {
    /**
     * Starts as "" so a model never given a key still has a non-null one.
     */
    public String key = "";

    public BaseModel() {
    }

    public BaseModel(BaseModel other) {
        // Strings are immutable, so sharing the reference is enough. A null other throws.
        key = other.key;
    }
}
