/*
 * Holds a text listener and an action listener for a voice assistant panel built from an Activity
 * and a tag, together with calls that start and stop listening, show, hide, reset and release it.
 */
package com.sdk.address.util;

import android.app.Activity;
import android.view.ViewGroup;

public class VoiceAssistantPanel {

    private TextListener textListener;
    private ActionListener actionListener;

    private static final String voiceAssistantControllerTag = "VioceAssistantController";

    public static final String sugFuncStart = "sug_func_start";

    public VoiceAssistantPanel(Activity activity, String tag) {
    }

    /**
     * Replaces any earlier listener; a null argument is stored as given.
     */
    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void startListening() {
        return;
    }

    public void stopListening() {
        return;
    }

    public void reset() {
        return;
    }

    public void show() {
        return;
    }

    public void showIn(ViewGroup vg) {
        return;
    }

    public void hide() {
        return;
    }

    public void release() {
        return;
    }

    /**
     * Callback that receives a single text string; ActionListener below takes no arguments.
     */
    public interface TextListener {
        void onText(String text);
    }

    public interface ActionListener {
        void onAction();
    }
}
