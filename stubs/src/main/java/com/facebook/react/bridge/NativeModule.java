// Stand-in for React Native's native module contract (see ReadableMap).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    void invalidate();
}
