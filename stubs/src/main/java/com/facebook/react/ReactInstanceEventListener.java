// Stand-in for React Native's listener of a new React context (see ReactInstanceManager).
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
