/*
 * Callbacks for assistant state changes, from expand and collapse to dismiss and close.
 */
package com.didi.map.sdk.assistant;

public interface AssistantStateListener {

    void onExpand();

    void onCollapse();

    void onShow();

    void onHide();

    void onDismiss();

    void onRefresh();

    void onReset();

    void setVisible(boolean b);

    void onClose();
}
