/*
 * Callbacks for keyboard hide and show, each given the visible frame's bottom edge.
 */
package com.didi.map.sdk.assistant.ui.keyboard;

public interface KeyboardHeightListener {
    void onKeyboardHidden(int bottom);

    void onKeyboardShown(int bottom);
}
