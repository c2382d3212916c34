/*
 * View binding for the tips card built from hh_layout_permission_tips_card. Both inflate overloads
 * inflate the layout unattached and then call bind, which finds the title and content views and
 * throws with the missing view's resource name when either cannot be found.
 */
package com.didi.sdk.foundation.permission.tipscard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.permission.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class TipsCardBinding implements ViewBinding {
    /**
     * Holds the same object as card, because bind passes the root view for both fields.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout card;

    public final KfTextView content;

    public final KfTextView title;

    private TipsCardBinding(ConstraintLayout rootView,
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

    public static TipsCardBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root element's XML layout parameters are ignored.
        return inflate(inflater, null, false);
    }

    public static TipsCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so a null parent together with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.hh_layout_permission_tips_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TipsCardBinding bind(View rootView) {
        // Looks up the required child views; the id of the first missing one is reported.
        int id;
        missingId: {
            // Throws ClassCastException unless the root of the given view is a ConstraintLayout.
            ConstraintLayout card = (ConstraintLayout) rootView;

            // The content id is checked before the title id, so it is reported when both views are
            // absent.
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

            return new TipsCardBinding((ConstraintLayout) rootView, card, content, title);
        }
        // getResourceName returns the package:type/entry form, which names the missing view in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
