/*
 * Holds the views of one boom-special privilege row. `inflate` builds the row from its layout and
 * can add it to a parent. The private constructor looks up the title, order-category icon,
 * subtitle, tag flow and description container once, so callers fill them through these fields.
 * `getRoot` hands back the inflated row the fields were found in.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

/** The views of a boom-special privilege row (hh_home_layout_privilege_child_boom_special_item). */
public final class HhHomeLayoutPrivilegeChildBoomSpecialItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final NetImageView nivOrderCategoryIcon;
  @NonNull
  public final TextView tvSubtitle;
  @NonNull
  public final TagFlowLayout tagFlowLayout;
  @NonNull
  public final LinearLayout llDesc;

  private HhHomeLayoutPrivilegeChildBoomSpecialItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.nivOrderCategoryIcon = rootView.findViewById(R.id.niv_order_category_icon);
    this.tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
    this.tagFlowLayout = rootView.findViewById(R.id.tag_flow_layout);
    this.llDesc = rootView.findViewById(R.id.ll_desc);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HhHomeLayoutPrivilegeChildBoomSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` while attaching is false lets the inflater give the root layout params from
    // that parent without adding it; the row is added on the next line only when asked.
    View root = inflater.inflate(R.layout.hh_home_layout_privilege_child_boom_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new HhHomeLayoutPrivilegeChildBoomSpecialItemBinding(root);
  }
}
