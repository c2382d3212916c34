/*
 * Inflates or wraps the hh_intercept_notice_dialog_layout layout with a LinearLayout root. It
 * holds the title, content text, extra FrameLayout, button row and two button text views. Both
 * inflate overloads end in bind, which resolves all six children before the private constructor
 * runs, so every public field is non-null.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class InterceptNoticeDialogLayoutBinding implements ViewBinding {
    /**
     * contentText comes from R.id.content, firstButton and secondButton from first_button and
     * second_button, buttonsLayout from ll_buttons, and titleText from R.id.title.
     */
    public final KfTextView contentText;
    public final FrameLayout extraContent;
    public final KfTextView firstButton;
    public final LinearLayout buttonsLayout;
    public final KfTextView secondButton;
    public final KfTextView titleText;
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private InterceptNoticeDialogLayoutBinding(LinearLayout linearLayout, KfTextView kfTextView, FrameLayout frameLayout, KfTextView kfTextView2, LinearLayout linearLayout2, KfTextView kfTextView3, KfTextView kfTextView4) {
        this.rootView = linearLayout;
        this.contentText = kfTextView;
        this.extraContent = frameLayout;
        this.firstButton = kfTextView2;
        this.buttonsLayout = linearLayout2;
        this.secondButton = kfTextView3;
        this.titleText = kfTextView4;
    }

    public static InterceptNoticeDialogLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InterceptNoticeDialogLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent-less overload passes null and false here, so the root then gets no layout
        // params from a parent. With a parent, attachToParent decides whether addView runs, and a
        // null parent with true throws there.
        View inflate = layoutInflater.inflate(R.layout.hh_intercept_notice_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static InterceptNoticeDialogLayoutBinding bind(View view) {
        // Lookups go in the constructor's argument order and stop at the first null. id then still
        // holds that ID, so the message names it through getResourceName. A null view fails
        // earlier, with a plain NullPointerException from findViewById.
        int id = R.id.content;
        KfTextView kfTextView = (KfTextView) view.findViewById(id);
        if (kfTextView != null) {
            id = R.id.extra_content;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
            if (frameLayout != null) {
                id = R.id.first_button;
                KfTextView kfTextView2 = (KfTextView) view.findViewById(id);
                if (kfTextView2 != null) {
                    id = R.id.ll_buttons;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                    if (linearLayout != null) {
                        id = R.id.second_button;
                        KfTextView kfTextView3 = (KfTextView) view.findViewById(id);
                        if (kfTextView3 != null) {
                            id = R.id.title;
                            KfTextView kfTextView4 = (KfTextView) view.findViewById(id);
                            if (kfTextView4 != null) {
                                return new InterceptNoticeDialogLayoutBinding((LinearLayout) view, kfTextView, frameLayout, kfTextView2, linearLayout, kfTextView3, kfTextView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
