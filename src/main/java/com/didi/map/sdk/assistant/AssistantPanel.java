/*
 * Contract for a showable, hideable assistant panel whose text, title, cancel behavior,
 * transparency, height and enabled state callers can change.
 */
package com.didi.map.sdk.assistant;

public interface AssistantPanel {

    boolean isShowing();

    void show();

    void setText(String text);

    void setTitleAndText(String title, String text);

    void setCancelable(boolean cancelable);

    void setCancelable(boolean cancelable, AssistantAction action);

    void setAlpha(float v);

    void setHeight(int heightPixels);

    void hide();

    void setEnabled(boolean enabled);
}
