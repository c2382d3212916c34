/*
 * Inflates or wraps the sliding_button_view layout, a FrameLayout root with a
 * VerticalScrollingTextView for the fee, a fee title text view and a slider text view. Both
 * inflate overloads lead to bind, which must find all three children before the holder exists.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.tools.VerticalScrollingTextView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class SlidingButtonViewBinding implements ViewBinding {
    /**
     * Comes from ktv_fee_title. The constructor takes it after the fee view, matching the lookup
     * order in bind.
     */
    public final KfTextView feeTitleText;
    /**
     * Found under fee_text_view, so the cast in bind fails if that ID holds a view that is not a
     * VerticalScrollingTextView.
     */
    public final VerticalScrollingTextView feeTextView;
    public final KfTextView sliderTextView;
    private final FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private SlidingButtonViewBinding(FrameLayout frameLayout, VerticalScrollingTextView verticalScrollingTextView, KfTextView kfTextView, KfTextView kfTextView2) {
        this.rootView = frameLayout;
        this.feeTextView = verticalScrollingTextView;
        this.feeTitleText = kfTextView;
        this.sliderTextView = kfTextView2;
    }

    public static SlidingButtonViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SlidingButtonViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach false lets the inflater take layout params from it without
        // attaching. attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.sliding_button_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SlidingButtonViewBinding bind(View view) {
        // A missing child throws with the ID of the step that failed, for example slider_text_view
        // when the first two were found.
        int id = R.id.fee_text_view;
        VerticalScrollingTextView verticalScrollingTextView = (VerticalScrollingTextView) view.findViewById(id);
        if (verticalScrollingTextView != null) {
            id = R.id.ktv_fee_title;
            KfTextView kfTextView = (KfTextView) view.findViewById(id);
            if (kfTextView != null) {
                id = R.id.slider_text_view;
                KfTextView kfTextView2 = (KfTextView) view.findViewById(id);
                if (kfTextView2 != null) {
                    return new SlidingButtonViewBinding((FrameLayout) view, verticalScrollingTextView, kfTextView, kfTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
