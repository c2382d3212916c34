// Stand-in for React Native's error thrown from JavaScript (see bridge/ReadableMap).
package com.facebook.react.common;

public class JavascriptException extends RuntimeException {
    public JavascriptException(String message) {
        super(message);
    }
}
