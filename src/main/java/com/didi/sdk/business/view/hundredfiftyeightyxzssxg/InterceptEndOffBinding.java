/*
 * Inflates or wraps the hh_intercept_end_off_custom_view layout, whose root is a
 * MaxHeightNestedScrollView, and holds its button, tag flow layout, ConstraintLayout, RecyclerView
 * and two text views as final fields. Both inflate overloads hand the new view to bind. bind looks
 * each child up by ID and builds the instance only once all six are found, so a constructed holder
 * never has a null field.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.customview.MaxHeightNestedScrollView;
import com.didi.sdk.tools.widgets.KfButton;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class InterceptEndOffBinding implements ViewBinding {
    /**
     * Found under R.id.intercept_button. The constructor takes the views in the order bind looks
     * them up, not in field order.
     */
    public final KfButton interceptButton;
    public final ConstraintLayout constraintLayout;
    public final RecyclerView recyclerView;
    private final MaxHeightNestedScrollView rootView;
    public final KfTextView contentText;
    public final TagFlowLayout tagFlowLayout;
    public final KfTextView titleText;

    @Override // androidx.viewbinding.ViewBinding
    public MaxHeightNestedScrollView getRoot() {
        return this.rootView;
    }

    private InterceptEndOffBinding(MaxHeightNestedScrollView maxHeightNestedScrollView, KfButton kfButton, TagFlowLayout tagFlowLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, KfTextView kfTextView, KfTextView kfTextView2) {
        this.rootView = maxHeightNestedScrollView;
        this.interceptButton = kfButton;
        this.tagFlowLayout = tagFlowLayout;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.contentText = kfTextView;
        this.titleText = kfTextView2;
    }

    public static InterceptEndOffBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InterceptEndOffBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach false lets the inflater build the root's layout params
        // from the parent, while attachToParent alone decides whether it is added. viewGroup must
        // be non-null when attachToParent is true, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.hh_intercept_end_off_custom_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static InterceptEndOffBinding bind(View view) {
        // id is reassigned just before each lookup, so when a lookup returns null the throw below
        // names that first missing ID. For example, a layout with intercept_button but no
        // intercept_tag_flow_layout reports intercept_tag_flow_layout.
        int id = R.id.intercept_button;
        KfButton kfButton = (KfButton) view.findViewById(id);
        if (kfButton != null) {
            id = R.id.intercept_tag_flow_layout;
            TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(id);
            if (tagFlowLayout != null) {
                id = R.id.mCl_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(id);
                if (constraintLayout != null) {
                    id = R.id.mRlv;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.tv_content;
                        KfTextView kfTextView = (KfTextView) view.findViewById(id);
                        if (kfTextView != null) {
                            id = R.id.tv_title;
                            KfTextView kfTextView2 = (KfTextView) view.findViewById(id);
                            if (kfTextView2 != null) {
                                // The root cast throws ClassCastException if the given view is not
                                // a MaxHeightNestedScrollView, even after all six children were
                                // found.
                                return new InterceptEndOffBinding((MaxHeightNestedScrollView) view, kfButton, tagFlowLayout, constraintLayout, recyclerView, kfTextView, kfTextView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
