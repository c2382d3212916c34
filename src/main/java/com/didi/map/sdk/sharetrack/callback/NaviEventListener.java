/*
 * Callback for forwarded navigation events, with or without an event code.
 */
package com.didi.map.sdk.sharetrack.callback;

/**
 * 导航事件转发监听
 *
 */
public interface NaviEventListener {
    void onNaviEvent(); 

    void onNaviEvent(int event);
}
