// Stand-in for React Native's bridge to a JS instance: no JavaScript runs, so a script is not
// read or run.
package com.facebook.react.bridge;

import android.content.res.AssetManager;

public class CatalystInstance {
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
    }
}
