/*
 * View binding for the tips card built from kf_layout_permission_tips_card. Both inflate overloads
 * inflate the layout without attaching it and then call bind, which looks up the title and content
 * views and fails with the missing view's resource name if either is absent.
 */
package com.didi.sdk.foundation.permission.tipscard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.permission.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class KfTipsCardBinding implements ViewBinding {
    /**
     * Holds the same object as card, since bind passes the root view for both.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout card;

    public final KfTextView content;

    public final KfTextView title;

    private KfTipsCardBinding(ConstraintLayout rootView,
            ConstraintLayout card, KfTextView content,
            KfTextView title) {
        this.rootView = rootView;
        this.card = card;
        this.content = content;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static KfTipsCardBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout parameters declared on the root element in XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static KfTipsCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.kf_layout_permission_tips_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KfTipsCardBinding bind(View rootView) {
        // Looks up the required child views; the id of the first missing one is reported.
        int id;
        missingId: {
            // The root view must be a ConstraintLayout, or this cast throws ClassCastException
            // before any lookup.
            ConstraintLayout card = (ConstraintLayout) rootView;

            // The content view is looked up first, so when both views are missing the content id
            // is the one reported.
            id = R.id.permissionTipsContentView;
            KfTextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.permissionTipsTitleView;
            KfTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new KfTipsCardBinding((ConstraintLayout) rootView, card, content, title);
        }
        // getResourceName yields the full package:type/entry form, which makes the exception
        // message point to the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
