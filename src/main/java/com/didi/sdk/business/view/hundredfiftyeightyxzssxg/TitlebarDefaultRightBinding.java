/*
 * Inflates or wraps the hh_driver_sdk_titlebar_default_right layout, a LinearLayout root holding
 * one text view exposed as rightButton. Both inflate overloads end in bind, which requires that
 * single child.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class TitlebarDefaultRightBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final KfTextView rightButton;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private TitlebarDefaultRightBinding(LinearLayout linearLayout, KfTextView kfTextView) {
        this.rootView = linearLayout;
        this.rightButton = kfTextView;
    }

    public static TitlebarDefaultRightBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TitlebarDefaultRightBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached. attachToParent true requires a non-null viewGroup for the addView
        // call.
        View inflate = layoutInflater.inflate(R.layout.hh_driver_sdk_titlebar_default_right, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TitlebarDefaultRightBinding bind(View view) {
        // Only titlebar_right_btn is required, and if it is absent the exception names it. A root
        // that is not a LinearLayout fails the cast instead.
        int id = R.id.titlebar_right_btn;
        KfTextView kfTextView = (KfTextView) view.findViewById(id);
        if (kfTextView != null) {
            return new TitlebarDefaultRightBinding((LinearLayout) view, kfTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
