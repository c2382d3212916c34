/*
 * Builder writes straight into the fields of one fresh fragment, and onCreateDialog turns those
 * fields into a platform AlertDialog when the fragment is shown. Buttons are added with null
 * listeners and then rebound in the show listener. This is needed because the platform's own
 * button handling dismisses the dialog on every click, while here the caller's OnClickListener
 * decides. A button without a listener just dismisses.
 */
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog of a title, a message, an icon and up to two buttons; a button's click goes to its
 * listener with the dialog and the button (the listener decides whether to dismiss).
 */
public class AlertDialogFragment extends DialogFragment {

    public interface OnClickListener {
        void onClick(AlertDialogFragment dialogFragment, View view);
    }

    private CharSequence title;
    private CharSequence message;
    private int iconRes;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private boolean positiveDefault;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message);
        // 0 means no icon.
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        // A null text leaves this button out of the dialog.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        final AlertDialog dialog = builder.create();
        // Buttons exist only once the dialog's content has been created, so the click handlers and
        // the bold face are set when it is shown. Replacing the click listener also stops the
        // automatic dismiss.
        dialog.setOnShowListener(d -> {
            bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
            bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveDefault && positive != null) {
                positive.setTypeface(Typeface.DEFAULT_BOLD);
            }
        });
        return dialog;
    }

    /**
     * A null button is skipped.
     */
    private void bind(Button button, OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, v);
                } else {
                    dismiss();
                }
            });
        }
    }

    public static class Builder {
        /**
         * Each Builder owns exactly one fragment, and create returns that same instance every
         * time.
         */
        private final AlertDialogFragment fragment = new AlertDialogFragment();

        /**
         * The context is unused; the dialog takes its context from the fragment in onCreateDialog.
         */
        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            fragment.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            fragment.message = message;
            return this;
        }

        public Builder setIcon(int iconRes) {
            fragment.iconRes = iconRes;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            fragment.positiveText = text;
            fragment.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            fragment.negativeText = text;
            fragment.negativeListener = listener;
            return this;
        }

        /** The positive button is the default choice: it is shown emphasised. */
        public Builder setPositiveButtonDefault() {
            fragment.positiveDefault = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            fragment.setCancelable(cancelable);
            return this;
        }

        public AlertDialogFragment create() {
            return fragment;
        }
    }
}
