/*
 * Detects the soft keyboard by reading the root view's visible window frame and comparing its
 * bottom edge with the last one seen. attach registers a layout listener on the root view's tree
 * observer, and every global layout or refresh call measures the frame again. A drop of the bottom
 * edge by more than 250 pixels is reported as shown, and a rise by more than 250 is reported as
 * hidden. lastBottom is the baseline these checks share, and the root view and listener are held
 * until detach runs.
 */
package com.didi.map.sdk.assistant.ui.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.didi.map.sdk.assistant.observer.RootLayoutListener;

public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener, SoftKeyboardHandler {
    /**
     * Baseline bottom edge from the last accepted reading; 0 means there is none yet, and detach
     * does not reset it.
     */
    int lastBottom;
    View rootView;
    KeyboardHeightListener listener;
    final Rect visibleFrame = new Rect();
    /**
     * Read only on the first reading: when true, a first frame whose bottom sits more than 250
     * above the root height is reported as shown.
     */
    private boolean reportOnHide = false;

    public SoftKeyboardWatcher() {
    }

    public SoftKeyboardWatcher(boolean b) {
        reportOnHide = b;
    }

    @Override
    public void attach(final View view, final KeyboardHeightListener listener) {
        if (view == null || listener == null) {
            return;
        }
        // Uses the root view so that layout passes anywhere in the window are seen.
        rootView = view.getRootView();
        if (rootView == null) {
            return;
        }

        final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            return;
        }

        this.listener = listener;
        // Registers globalLayoutListener, which wraps this watcher, and not this object itself;
        // detach removes that same instance.
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void detach(View view) {
        this.listener = null;
        if (rootView != null) {
            final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        // With rootView null, any later layout callback or refresh returns at once.
        rootView = null;
    }

    @Override
    public void refresh() {
        checkKeyboardHeight();
    }

    @Override
    public void onGlobalLayout() {
        checkKeyboardHeight();
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new RootLayoutListener(this);

    private void checkKeyboardHeight() {
        if (rootView == null) {
            return;
        }
        // Reset before each measurement because visibleFrame is reused across calls.
        visibleFrame.bottom = 0;
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int currentBottom = visibleFrame.bottom;
        // The first non-zero reading only sets the baseline; for example, lastBottom 0 and
        // currentBottom 1920 stores 1920.
        if (lastBottom != currentBottom && lastBottom == 0) {
            if (reportOnHide && rootView.getHeight() - currentBottom > 250) {
                listener.onKeyboardShown(currentBottom);
            }
            lastBottom = currentBottom;
        } else {
            // Shifts under 150, such as a 60-pixel change, move the baseline without a callback; a
            // difference of exactly 150 changes nothing at all.
            if (Math.abs(currentBottom - lastBottom) < 150) {
                lastBottom = currentBottom;
            }
            if (lastBottom - currentBottom > 150) {
                // Drops from 151 to 250 move the baseline silently. A change from 1920 to 1100 is
                // a drop of 820, so onKeyboardShown(1100) fires and 1100 becomes the baseline.
                if (lastBottom - currentBottom > 250) {
                    if (listener != null) {
                        listener.onKeyboardShown(currentBottom);
                    }
                }
                lastBottom = currentBottom;
            } else if (currentBottom - lastBottom > 150) {
                if (currentBottom - lastBottom > 250) {
                    if (listener != null) {
                        listener.onKeyboardHidden(currentBottom);
                    }
                }
                lastBottom = currentBottom;
            }
        }

    }
}
