/*
 * Wraps one inflated tab item layout, a FrameLayout root holding a title TextView. inflate creates
 * the layout detached, adds it to the parent only when asked, and passes it to bind, which finds
 * the title or throws.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class MultiBizTabItemBinding implements ViewBinding {

@NonNull
private final FrameLayout rootView;

@NonNull
public final TextView tabTitle;

@Override
@NonNull
public View getRoot() {
    return getRootLayout();
}

private MultiBizTabItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
}

@NonNull
public FrameLayout getRootLayout() {
    return rootView;
}

@NonNull
public static MultiBizTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static MultiBizTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; a given parent only supplies
    // layout params until addView runs, and attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.hh_home_layout_multi_biz_tab_item_view, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static MultiBizTabItemBinding bind(@NonNull View rootView) {
    int id = R.id.tvTabTitle;
    TextView tabTitle = rootView.findViewById(id);
    if (tabTitle == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the layout root is a FrameLayout and runs only after the title lookup has
    // passed.
    return new MultiBizTabItemBinding((FrameLayout) rootView, tabTitle);
}
}
