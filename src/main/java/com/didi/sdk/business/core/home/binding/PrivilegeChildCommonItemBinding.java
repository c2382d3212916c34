/*
 * Binds the privilege child item layout, a ConstraintLayout root with a barrier and three text
 * views for a title and left and right descriptions. inflate follows the same detached-inflate,
 * optional addView pattern and delegates to bind, which looks the four views up in order. The
 * barrier is a constraint helper rather than visible content, but bind still treats it as
 * required, so a layout without it fails to bind.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class PrivilegeChildCommonItemBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Barrier barrier;

@NonNull
public final TextView descLeft;

@NonNull
public final TextView descRight;

@NonNull
public final TextView title;

@Override
@NonNull
public View getRoot() {
    return getRootLayout();
}

private PrivilegeChildCommonItemBinding(@NonNull ConstraintLayout rootView,
                @NonNull Barrier barrier, @NonNull TextView descLeft,
                @NonNull TextView descRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.descLeft = descLeft;
    this.descRight = descRight;
    this.title = title;
}

@NonNull
public ConstraintLayout getRootLayout() {
    return rootView;
}

@NonNull
public static PrivilegeChildCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static PrivilegeChildCommonItemBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself; a given parent only supplies
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.hh_home_layout_privilege_child_common_item, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PrivilegeChildCommonItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it
    int id = R.id.barrier;
    Barrier barrier = rootView.findViewById(id);
    if (barrier != null) {
        id = R.id.tv_desc_left;
        TextView descLeft = rootView.findViewById(id);
        if (descLeft != null) {
            id = R.id.tv_desc_right;
            TextView descRight = rootView.findViewById(id);
            if (descRight != null) {
                id = R.id.tv_title;
                TextView title = rootView.findViewById(id);
                if (title != null) {
                    // The cast to ConstraintLayout runs only after all four lookups succeed, so a
                    // wrong root type shows up as ClassCastException rather than a missing-view
                    // error.
                    return new PrivilegeChildCommonItemBinding((ConstraintLayout) rootView, barrier, descLeft,
                            descRight, title);
                }
            }
        }
    }

    // id names the failed lookup; for example, if tv_desc_right is missing, id was set to it just
    // before its null check, the message names it, and tv_title is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}
}
