// Stand-in for React Native's context of a running JS instance; no JS runs here (see ReadableMap).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    private final CatalystInstance catalystInstance = new CatalystInstance();

    public ReactContext(Context base) {
        super(base);
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }
}
