package com.didi.map.sdk.assistant.observer;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Registered on the root view in place of the real listener, which it holds weakly, so the view
 * tree does not keep the listener's owner alive.
 */
public class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> target;

    public RootLayoutListener(ViewTreeObserver.OnGlobalLayoutListener target) {
        // Only this weak reference points at the target, so the caller must keep its own strong
        // reference or the target can be collected at once.
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onGlobalLayout() {
        // Read once so the null check and the call use the same referent. Once it is collected,
        // layouts pass silently while this wrapper stays registered.
        ViewTreeObserver.OnGlobalLayoutListener listener = target.get();
        if (listener != null) {
            listener.onGlobalLayout();
        }
    }
}
