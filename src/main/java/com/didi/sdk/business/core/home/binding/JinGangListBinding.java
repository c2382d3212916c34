/*
 * Holds references to five item views and a line view from the jingang list layout, which is
 * inflated straight into a caller-supplied parent instead of standing alone. inflate attaches the
 * layout to that parent and then binds against the parent, so getRoot returns the parent itself.
 * bind checks the six required views in order and throws, naming the first one it cannot find.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeJinGangItemView;

import java.util.Objects;

public final class JinGangListBinding implements ViewBinding {

@NonNull
private final View rootView;

@NonNull
public final HomeJinGangItemView itemView1;

@NonNull
public final HomeJinGangItemView itemView2;

@NonNull
public final HomeJinGangItemView itemView3;

@NonNull
public final HomeJinGangItemView itemView4;

@NonNull
public final HomeJinGangItemView itemView5;

@NonNull
public final View line;

private JinGangListBinding(@NonNull View rootView, @NonNull HomeJinGangItemView itemView1,
                                 @NonNull HomeJinGangItemView itemView2,
                @NonNull HomeJinGangItemView itemView3, @NonNull HomeJinGangItemView itemView4,
                @NonNull HomeJinGangItemView itemView5, @NonNull View line) {
    this.rootView = rootView;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.itemView4 = itemView4;
    this.itemView5 = itemView5;
    this.line = line;
}

@Override
@NonNull
public View getRoot() {
    // After inflate this is the caller's parent rather than a root belonging to the layout,
    // because bind was given the parent.
    return rootView;
}

@NonNull
public static JinGangListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it; a null fails here with the
    // message "parent" rather than somewhere inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent; its return value is ignored, since
    // bind searches from parent.
    inflater.inflate(R.layout.hh_home_layout_jingang_list, parent);
    // findViewById searches everything under parent, so each view found is the first with its id
    // anywhere in the parent's tree.
    return bind(parent);
}

@NonNull
public static JinGangListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it
    int id = R.id.jin_gang_item_view1;
    HomeJinGangItemView itemView1 = rootView.findViewById(id);
    if (itemView1 != null) {
        id = R.id.jin_gang_item_view2;
        HomeJinGangItemView itemView2 = rootView.findViewById(id);
        if (itemView2 != null) {
            id = R.id.jin_gang_item_view3;
            HomeJinGangItemView itemView3 = rootView.findViewById(id);
            if (itemView3 != null) {
                id = R.id.jin_gang_item_view4;
                HomeJinGangItemView itemView4 = rootView.findViewById(id);
                if (itemView4 != null) {
                    id = R.id.jin_gang_item_view5;
                    HomeJinGangItemView itemView5 = rootView.findViewById(id);
                    if (itemView5 != null) {
                        id = R.id.line;
                        View line = rootView.findViewById(id);
                        if (line != null) {
                            return new JinGangListBinding(rootView, itemView1, itemView2, itemView3, itemView4, itemView5,
                                    line);
                        }
                    }
                }
            }
        }
    }

    // id still holds the id whose lookup failed; for example, with item views 1 to 3 present and 4
    // missing, the message names jin_gang_item_view4 and the fifth item and the line are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}
}
