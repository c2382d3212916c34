/*
 * View binding for one privilege row in the boom dialog's list. inflate builds
 * hh_carstatus_order_boom_privilege_item and passes the root to bind. bind resolves the tag flow
 * layout, the content text and the title text, and stores them in final fields. The root must be a
 * ConstraintLayout that holds all three ids.
 */
package com.didi.sdk.business.core.carstatus.boom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class BoomPrivilegeItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TagFlowLayout tagList;

    public final TextView contentView;

    public final TextView titleView;

    private BoomPrivilegeItemBinding(ConstraintLayout rootView, TagFlowLayout tagList,
            TextView contentView, TextView titleView) {
        this.rootView = rootView;
        this.tagList = tagList;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static BoomPrivilegeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BoomPrivilegeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached by the inflater itself, so the method returns the item root
        // whether or not it is added to parent.
        View root = inflater.inflate(R.layout.hh_carstatus_order_boom_privilege_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BoomPrivilegeItemBinding bind(View rootView) {
        // id holds the last looked-up view id so the error can name the missing one
        int id;
        // Checks tfl_list, then tv_content, then tv_title. When several views are missing, only
        // the first absent one is reported.
        missingId: {
            id = R.id.tfl_list;
            TagFlowLayout tagList = rootView.findViewById(id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException rather than
            // the missing-view error.
            return new BoomPrivilegeItemBinding((ConstraintLayout) rootView, tagList, contentView,
                    titleView);
        }
        // The error path is reached only through a break, with id set to the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
