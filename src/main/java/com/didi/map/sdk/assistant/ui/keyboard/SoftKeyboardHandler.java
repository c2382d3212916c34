/*
 * Contract to attach a keyboard listener to a view's window, detach it, or force a recheck.
 */
package com.didi.map.sdk.assistant.ui.keyboard;

import android.view.View;

public interface SoftKeyboardHandler {

    void attach(View editTextView, KeyboardHeightListener listener);

    void detach(View editTextView);

    void refresh();
}
