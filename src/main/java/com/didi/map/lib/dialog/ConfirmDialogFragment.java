/*
 * Shows a confirmation dialog whose texts, button callbacks, dismiss callback and outside-touch
 * behavior all come from a Params object given to newInstance. onCreateDialog reads its cancelable
 * flag, onCreateView copies its non-empty texts into the inflated layout and wires the two
 * buttons, and onStart sizes and dims the window once it exists. Button clicks and dismissal are
 * forwarded to the listeners in Params, with the fragment itself passed to the button listeners.
 */
package com.didi.map.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.map.lib.R;

public class ConfirmDialogFragment extends DialogFragment {

    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private TextView descView;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Only set by newInstance, so it is null if the fragment is recreated by the system;
     * onCreate then closes the dialog, so onCreateView and onDismiss never read it null.
     */
    private Params params;

    /**
     * 返回一个新创建的 ConfirmDialogFragment 实例。
     *
     * @param params ConfirmDialogFragment 所需要的参数集合
     */
    public static ConfirmDialogFragment newInstance(Params params) {
        // Params is stored by reference, so the dialog reads the caller's own object.
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.params = params;

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set style
        setStyle(STYLE_NORMAL, R.style.MapPublicLibAlertDialog);
        // Recreated by the system: params lived only in a field and are gone, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists only after onCreateDialog, so sizing and dimming happen here
        // rather than in onCreateView.
        Window window = getDialog().getWindow();

        if (window == null) {
            return;
        }

        // 设置宽度
        DisplayMetrics metric = new DisplayMetrics();
        // Width is 71.2% of the screen width: on a 1080-pixel-wide display that is (int)(1080 *
        // 0.712) = 768 pixels, while the height wraps the content.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (metric.widthPixels * 0.712), WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置dim
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view to the dialog
        // itself.
        rootView = inflater.inflate(R.layout.map_publib_permission_dialog_view,
                container, false);

        titleView = rootView.findViewById(R.id.title);
        // Fake bold makes the paint draw the title bold whatever the font's weight.
        titleView.getPaint().setFakeBoldText(true);
        contentView = rootView.findViewById(R.id.content);
        descView = rootView.findViewById(R.id.desc);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);

        // A null or empty text leaves the layout's default text in place rather than blanking the
        // view.
        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }
        if (!TextUtils.isEmpty(params.content)) {
            contentView.setText(params.content);
        }
        if (!TextUtils.isEmpty(params.desc)) {
            descView.setText(params.desc);
        }
        if (!TextUtils.isEmpty(params.cancelText)) {
            cancelView.setText(params.cancelText);
        }
        if (!TextUtils.isEmpty(params.confirmText)) {
            confirmView.setText(params.confirmText);
        }
        // A button without a listener gets no click handler, so tapping it does nothing.
        if (params.cancelListener != null) {
            cancelView.setOnClickListener(this::onCancelClick);
        }
        if (params.confirmListener != null) {
            confirmView.setOnClickListener(this::onConfirmClick);
        }

        return rootView;
    }

    /**
     * The click never closes the dialog by itself; the listener gets this fragment and decides
     * whether to dismiss it.
     */
    private void onCancelClick(View view) {
        params.cancelListener.onClick(this, view);
    }

    private void onConfirmClick(View view) {
        params.confirmListener.onClick(this, view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Without Params, as after recreation, the dialog keeps the theme's default outside-touch
        // behavior.
        if (params != null) {
            dialog.setCanceledOnTouchOutside(params.cancelable);
        }
        return dialog;
    }

    /**
     * ConfirmDialogFragment 点击回调接口。
     *
     * @see View.OnClickListener
     */
    public interface ClickListener {
        /**
         * 本回调方法在某个弹窗中的按钮点击事件发生时被自动调用。
         *
         * @param dialogFragment 本次回调所属的 ConfirmDialogFragment 弹窗实例
         * @param view           产生此次点击事件的 View
         */
        void onClick(@NonNull DialogFragment dialogFragment, @Nullable View view);
    }

    /**
     * 本类即 ConfirmDialogFragment 构建所需要的参数集合
     *
     * @see #newInstance(Params)
     */
    public static class Params {
        public String title;
        public String content;
        public String desc;
        public String cancelText;
        public String confirmText;
        /**
         * Defaults to true, so taps outside close the dialog unless the caller clears it.
         */
        public boolean cancelable = true;
        public ClickListener cancelListener;
        public ClickListener confirmListener;
        public DialogInterface.OnDismissListener dismissListener;
    }
}
