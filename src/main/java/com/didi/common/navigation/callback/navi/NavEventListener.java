/*
 * Single-method listener that receives each NavEvent passed to it.
 */
package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.data.NavEvent;

public interface NavEventListener {
    void onEvent(NavEvent event);
}
