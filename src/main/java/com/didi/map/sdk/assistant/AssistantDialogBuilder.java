/*
 * Collects an optional content view and dismiss listener, then builds an AssistantDialog for a
 * given context with whichever of them were set.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AssistantDialogBuilder {

    private View view;
    private DialogInterface.OnDismissListener dismissListener;

    public static AssistantDialogBuilder create() {
        return new AssistantDialogBuilder();
    }

    public AssistantDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AssistantDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Each call makes a new AssistantDialog; a null view or listener is skipped, leaving the
     * dialog's own defaults.
     */
    public AssistantDialog build(Context context) {
        AssistantDialog dialog = new AssistantDialog(context);
        if (view != null) {
            dialog.setContentView(view);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }
}
