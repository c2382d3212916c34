// Stand-in for React Native's JS callback (see ReadableMap).
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
