/*
 * Defines the UI operations a detection page offers to its caller: text, buttons, light, progress
 * and dialogs. It also lets the caller swap the confirm and cancel handling for its own Runnables.
 * isOverlayShown lets callers query page state, and reset is meant to clear it.
 */
package com.didichuxing.security.ocr.doorgod;

import android.view.View;

/**
 * 门神页面视图
 */
public interface DoorGodView {

    public View decorateView(View container);

    public void setButtonEnabled(boolean enabled);

    public void showMessage(String message);

    public void showNotice(CharSequence message);

    public void showTitle(String title);

    public void showHint(String hint);

    public void setLightEnabled(boolean enabled);

    public void setProgressVisible(boolean visible);

    public void showDialog(String title, String content, View.OnClickListener okButtonClickListener, View.OnClickListener closeButtonClickListener);

    /**
     * In the implementation, a non-null action replaces the default confirm handling, and null
     * restores it.
     */
    public void setConfirmAction(Runnable action);

    public void setCancelAction(Runnable action);

    public boolean isOverlayShown();

    public void reset();
}
