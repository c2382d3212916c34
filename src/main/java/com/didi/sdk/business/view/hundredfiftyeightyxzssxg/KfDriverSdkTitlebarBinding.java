/*
 * Inflates or wraps the kf_driver_sdk_titlebar layout, a RelativeLayout holding back, middle and
 * right LinearLayout slots plus a debug text view. Both inflate paths hand the new view to bind,
 * which checks the four children in order before constructing the holder.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class KfDriverSdkTitlebarBinding implements ViewBinding {
    /**
     * Found under txt_debug. The three layouts come from layout_top_back, layout_top_middle and
     * layout_top_right.
     */
    public final KfTextView debugText;
    public final LinearLayout topBackLayout;
    public final LinearLayout topMiddleLayout;
    public final LinearLayout topRightLayout;
    private final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private KfDriverSdkTitlebarBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, KfTextView kfTextView) {
        this.rootView = relativeLayout;
        this.topBackLayout = linearLayout;
        this.topMiddleLayout = linearLayout2;
        this.topRightLayout = linearLayout3;
        this.debugText = kfTextView;
    }

    public static KfDriverSdkTitlebarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static KfDriverSdkTitlebarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached and adds the root to viewGroup only when attachToParent is true, and
        // that case needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.kf_driver_sdk_titlebar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static KfDriverSdkTitlebarBinding bind(View view) {
        // id tracks the current lookup, so if layout_top_middle is missing the exception reads
        // "Missing required view with ID:" followed by that resource name. All four children must
        // exist, and the root must be a RelativeLayout or the final cast fails.
        int id = R.id.layout_top_back;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
        if (linearLayout != null) {
            id = R.id.layout_top_middle;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(id);
            if (linearLayout2 != null) {
                id = R.id.layout_top_right;
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(id);
                if (linearLayout3 != null) {
                    id = R.id.txt_debug;
                    KfTextView kfTextView = (KfTextView) view.findViewById(id);
                    if (kfTextView != null) {
                        return new KfDriverSdkTitlebarBinding((RelativeLayout) view, linearLayout, linearLayout2, linearLayout3, kfTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
