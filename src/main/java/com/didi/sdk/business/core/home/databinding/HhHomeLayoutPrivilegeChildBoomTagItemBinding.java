/*
 * Holds the single text view of a boom-special description row. `inflate` builds the row without a
 * parent, so whoever uses it adds each row to its container.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/** The views of a boom-special description row (hh_home_layout_privilege_child_boom_tag_item). */
public final class HhHomeLayoutPrivilegeChildBoomTagItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvTag;

  /**
   * `tvTag` is found once here, so a row is filled through the field without another lookup.
   */
  private HhHomeLayoutPrivilegeChildBoomTagItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvTag = rootView.findViewById(R.id.tv_tag);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HhHomeLayoutPrivilegeChildBoomTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets its layout params only from the container it is later
    // added to.
    return new HhHomeLayoutPrivilegeChildBoomTagItemBinding(
        inflater.inflate(R.layout.hh_home_layout_privilege_child_boom_tag_item, null, false));
  }
}
