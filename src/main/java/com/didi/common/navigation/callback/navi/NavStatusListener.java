/*
 * Listener with two update forms, one carrying NavStatus data and one carrying nothing.
 */
package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.data.NavStatus;

public interface NavStatusListener {
    void onUpdate(NavStatus data);

    void onUpdate();
}
