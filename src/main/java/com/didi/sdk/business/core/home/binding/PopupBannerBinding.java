/*
 * Gives typed access to the popup banner layout, whose RelativeLayout root holds a single pager
 * view. Both inflate overloads inflate detached, add the root to the parent only when asked, and
 * pass it to bind. bind fails with a NullPointerException naming the pager id when the pager is
 * absent.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupViewPager;

public final class PopupBannerBinding implements ViewBinding {

@NonNull
private final RelativeLayout rootView;

@NonNull
public final HomePopupViewPager viewPager;

@Override
@NonNull
public View getRoot() {
    // Routing through getRootLayout means the ViewBinding root and the typed RelativeLayout root
    // can never differ.
    return getRootLayout();
}

private PopupBannerBinding(@NonNull RelativeLayout rootView, @NonNull HomePopupViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
}

@NonNull
public RelativeLayout getRootLayout() {
    return rootView;
}

@NonNull
public static PopupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static PopupBannerBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root, which bind needs; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hh_home_layout_popup_banner, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PopupBannerBinding bind(@NonNull View rootView) {
    int id = R.id.main_dialog_banner_viewpager;
    // Only one lookup is needed, so there is no nesting; id is kept in a variable so the error
    // message can name it.
    HomePopupViewPager viewPager = rootView.findViewById(id);
    if (viewPager == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a RelativeLayout, and runs only once the pager has been
    // found.
    return new PopupBannerBinding((RelativeLayout) rootView, viewPager);
}
}
