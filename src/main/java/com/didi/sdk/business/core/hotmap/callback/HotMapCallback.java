/*
 * Callback for a hot-map view: binds the view, then handles show, clear, hide, enter and exit
 * events.
 */
package com.didi.sdk.business.core.hotmap.callback;

import android.view.View;

public interface HotMapCallback {
    void bindView(View view);
    void onShow();
    void onClear();
    void onHide();
    void onEnter();
    void onExit();
}
