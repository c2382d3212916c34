/*
 * View binding for the boom intercept dialog layout. inflate builds the view tree from
 * hh_carstatus_order_boom_intercept_dialog and hands the root to bind. bind looks up the two
 * buttons, the close icon, the title and the privilege list once, and stores them in final fields.
 * bind needs a ConstraintLayout root that contains every one of those ids, otherwise it throws
 * instead of returning a partial binding.
 */
package com.didi.sdk.business.core.carstatus.boom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.recyclerview.MaxHeightRecyclerView;

public final class BoomInterceptDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final KfTextView leftButton;

    public final KfTextView rightButton;

    public final ImageView closeView;

    public final KfTextView titleView;

    public final MaxHeightRecyclerView privilegeList;

    private BoomInterceptDialogBinding(ConstraintLayout rootView, KfTextView leftButton,
            KfTextView rightButton, ImageView closeView, KfTextView titleView,
            MaxHeightRecyclerView privilegeList) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.closeView = closeView;
        this.titleView = titleView;
        this.privilegeList = privilegeList;
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static BoomInterceptDialogBinding inflate(LayoutInflater inflater) {
        // Because no parent is given, the layout params declared on the XML root are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    public static BoomInterceptDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than the parent.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.hh_carstatus_order_boom_intercept_dialog, parent, false);
        // If attachToParent is true with a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BoomInterceptDialogBinding bind(View rootView) {
        // id holds the last looked-up view id so the error can name the missing one
        int id;
        // The lookups run in order: left button, right button, close, title, list. The first null
        // breaks out with id still naming that view. Only a complete set returns from inside the
        // block, so the lines after it run only on failure.
        missingId: {
            id = R.id.hh_left_button;
            KfTextView leftButton = rootView.findViewById(id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.hh_right_button;
            KfTextView rightButton = rootView.findViewById(id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeView = rootView.findViewById(id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.ktv_title;
            KfTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.rv_privilege_list;
            MaxHeightRecyclerView privilegeList = rootView.findViewById(id);
            if (privilegeList == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all children were found.
            return new BoomInterceptDialogBinding((ConstraintLayout) rootView, leftButton,
                    rightButton, closeView, titleView, privilegeList);
        }
        // Converts the numeric id into its full resource name, in the form package:id/iv_close, so
        // the exception names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
