// Stand-in for React Native's Promise handed to native module methods (see ReadableMap).
package com.facebook.react.bridge;

/**
 * React Native's Promise has more reject overloads.
 */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
