package com.didi.common.navigation.adapter.emptyadapter;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.navigation.delegate.navi.NavigationDelegate;

/** Stand-in for the navigation SDK's empty adapter, used when no vendor adapter can be made. */
public class EmptyNavigation implements NavigationDelegate {
    public final Map map;

    public EmptyNavigation(Context context, Map map) {
        this.map = map;
    }
}
