package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.navigation.delegate.navi.NavigationDelegate;

/** Stand-in for the navigation adapter over the DiDi renderer: bound to its map, draws nothing. */
public class DiDiNavigationNewApi implements NavigationDelegate {
    public final Map map;

    public DiDiNavigationNewApi(Context context, Map map) {
        this.map = map;
    }
}
