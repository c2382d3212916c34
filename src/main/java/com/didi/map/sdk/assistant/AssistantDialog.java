package com.didi.map.sdk.assistant;

import android.app.Dialog;
import android.content.Context;

/**
 * The voice assistant's dialog, built by {@link AssistantDialogBuilder}.
 */
public class AssistantDialog extends Dialog {
    public AssistantDialog(Context context) {
        super(context);
    }
}
