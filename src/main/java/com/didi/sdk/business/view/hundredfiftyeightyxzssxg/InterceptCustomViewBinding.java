/*
 * Inflates or wraps the hh_intercept_custom_view layout and exposes its LinearLayout root. Both
 * inflate overloads end in bind, which builds the holder from the root view alone.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;

public final class InterceptCustomViewBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the one root view as both constructor
     * arguments.
     */
    public final LinearLayout interceptLayout;
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private InterceptCustomViewBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.interceptLayout = linearLayout2;
    }

    public static InterceptCustomViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InterceptCustomViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater always gets attach false, and the view is added by hand only when
        // attachToParent is true, so a null viewGroup is fine unless attachToParent is true, where
        // addView throws.
        View inflate = layoutInflater.inflate(R.layout.hh_intercept_custom_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static InterceptCustomViewBinding bind(View view) {
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new InterceptCustomViewBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
