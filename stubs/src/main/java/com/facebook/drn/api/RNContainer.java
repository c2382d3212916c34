// Stand-in for the in-house React Native fork's container contract: what the runtime asks of a
// page that hosts a React surface (no JavaScript runs here).
package com.facebook.drn.api;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.didi.drn.datamodel.DRNInstanceInfo;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.interfaces.fabric.ReactSurface;

import org.json.JSONException;
import org.json.JSONObject;

public interface RNContainer {
    boolean getReloadState();

    ReactSurface createSurface(Context context, ViewGroup parent, String moduleName, Bundle initialProps, long startTime);

    ReactSurface createSurface(Context context, ViewGroup parent, String moduleName, WritableNativeMap initialProps, long startTime);

    void fetchArguments(DRNInstanceInfo instanceInfo, JSONObject options) throws JSONException;

    /** url, moduleName and businessVersion of the page. */
    JSONObject acquirePageInfo();

    void showErrorView(ErrorViewDelegate delegate);
}
