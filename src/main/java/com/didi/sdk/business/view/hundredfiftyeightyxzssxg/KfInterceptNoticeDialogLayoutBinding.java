/*
 * Inflates or wraps the kf_intercept_notice_dialog_layout layout, a LinearLayout root with a
 * title, content text, extra FrameLayout and a LinearLayout row of two button text views. It reads
 * the same six IDs as InterceptNoticeDialogLayoutBinding but inflates its own layout resource.
 * bind does the lookups, and the private constructor only stores the results.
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

public final class KfInterceptNoticeDialogLayoutBinding implements ViewBinding {
    public final KfTextView contentText;
    public final FrameLayout extraContent;
    public final KfTextView firstButton;
    /**
     * Taken from R.id.ll_buttons, which bind resolves after first_button and before second_button.
     */
    public final LinearLayout buttonsLayout;
    public final KfTextView secondButton;
    public final KfTextView titleText;
    /**
     * getRoot returns this field. bind supplies the very view it was given, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private KfInterceptNoticeDialogLayoutBinding(LinearLayout linearLayout, KfTextView kfTextView, FrameLayout frameLayout, KfTextView kfTextView2, LinearLayout linearLayout2, KfTextView kfTextView3, KfTextView kfTextView4) {
        this.rootView = linearLayout;
        this.contentText = kfTextView;
        this.extraContent = frameLayout;
        this.firstButton = kfTextView2;
        this.buttonsLayout = linearLayout2;
        this.secondButton = kfTextView3;
        this.titleText = kfTextView4;
    }

    public static KfInterceptNoticeDialogLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static KfInterceptNoticeDialogLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater always gets attach false, so attachment happens only through the addView
        // below. viewGroup may be null only when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.kf_intercept_notice_dialog_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static KfInterceptNoticeDialogLayoutBinding bind(View view) {
        // Each lookup is nested inside the previous non-null check, so later IDs are never
        // searched once one is missing. The thrown message names the ID held in id at that moment,
        // for example first_button when content and extra_content were found but first_button was
        // not.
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
                                return new KfInterceptNoticeDialogLayoutBinding((LinearLayout) view, kfTextView, frameLayout, kfTextView2, linearLayout, kfTextView3, kfTextView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
