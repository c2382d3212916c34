/*
 * Shows a permission dialog from a custom layout whose title, text, button labels, positive button
 * color and click handlers are set through Builder. Builder writes straight into the fields of one
 * fragment instance; onViewCreated finds the four TextViews and bindContent copies the fields onto
 * them. A button click runs its listener and then dismisses the dialog. Because the settings live
 * only in fields, an instance the system recreates closes itself in onCreate.
 */
package com.didi.safety.onesdk.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.safety.onesdk.R;

public class PermissionDialogFragment extends DialogFragment {

    private TextView titleView;
    private TextView contentView;
    private TextView positiveButton;
    private TextView negativeButton;

    private String title;
    private String content;

    /**
     * Stays 0 when positiveColor is never called, and setTextColor(0) gives fully transparent
     * text.
     */
    private int positiveColor;
    private String positiveText;
    private String negativeText;

    /**
     * Both must be set through Builder, since the click handlers call them without a null check.
     */
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    /**
     * Public only so the system can recreate the dialog; instances come from Builder, which turns
     * off cancelation.
     */
    public PermissionDialogFragment() {
    }

    public static class Builder {
        /**
         * build returns this same instance, so setters called after build still change the dialog.
         */
        private PermissionDialogFragment dialog;

        public Builder() {
            dialog = new PermissionDialogFragment();
            dialog.setCancelable(false);
        }

        public Builder title(String title) {
            dialog.title = title;
            return this;
        }

        public Builder content(String content) {
            dialog.content = content;
            return this;
        }

        public Builder positiveButton(String text, OnButtonClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder negativeButton(String text, OnButtonClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder positiveColor(int color) {
            dialog.positiveColor = color;
            return this;
        }

        public PermissionDialogFragment build() {
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system: what Builder set lived only in fields and is gone, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.safety_onesdk_permission_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positiveButton = view.findViewById(R.id.tv_positive);
        negativeButton = view.findViewById(R.id.tv_negative);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        bindContent();
    }

    private void bindContent() {
        // Reads the fields only when the view is created, so every Builder call must come before
        // the dialog is shown.
        titleView.setText(title);
        contentView.setText(content);

        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still attached.
                positiveListener.onClick();
                dismiss();
            }
        });
        positiveButton.setTextColor(positiveColor);

        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onClick();
                dismiss();
            }
        });
    }

    public interface OnButtonClickListener {
        void onClick();
    }

}
