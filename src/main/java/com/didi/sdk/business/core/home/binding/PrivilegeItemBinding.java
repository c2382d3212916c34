/*
 * Wraps the privilege item layout: a ConstraintLayout root with a title LinearLayout, a
 * NetImageView icon, left and right TextView tags and a RecyclerView for the privilege list. The
 * usual path is inflate, which creates the root and calls bind, or bind on a root that already
 * exists. bind resolves the five children by id and either returns a holder with all of them or
 * throws naming the missing id.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class PrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; kept as a separate public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NetImageView nivTitleIcon;

  /**
   * The field name drops the rv_ prefix of its id rv_privilege_list.
   */
  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final TextView tvTitleLeftTag;

  @NonNull
  public final TextView tvTitleRightTag;

  private PrivilegeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull LinearLayout llTitle, @NonNull NetImageView nivTitleIcon,
      @NonNull RecyclerView privilegeList, @NonNull TextView tvTitleLeftTag,
      @NonNull TextView tvTitleRightTag) {
    this.rootView = rootView;
    this.root = root;
    this.llTitle = llTitle;
    this.nivTitleIcon = nivTitleIcon;
    this.privilegeList = privilegeList;
    this.tvTitleLeftTag = tvTitleLeftTag;
    this.tvTitleRightTag = tvTitleRightTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root, not parent, is what bind receives; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.hh_home_layout_privilege_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivilegeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child id is present.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.niv_title_icon;
      NetImageView nivTitleIcon = rootView.findViewById(id);
      if (nivTitleIcon == null) {
        break missingId;
      }

      id = R.id.rv_privilege_list;
      RecyclerView privilegeList = rootView.findViewById(id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.tv_title_left_tag;
      TextView tvTitleLeftTag = rootView.findViewById(id);
      if (tvTitleLeftTag == null) {
        break missingId;
      }

      id = R.id.tv_title_right_tag;
      TextView tvTitleRightTag = rootView.findViewById(id);
      if (tvTitleRightTag == null) {
        break missingId;
      }

      return new PrivilegeItemBinding((ConstraintLayout) rootView, root, llTitle, nivTitleIcon,
          privilegeList, tvTitleLeftTag, tvTitleRightTag);
    }
    // Only reached by a break; a layout without tv_title_right_tag passes four lookups and then
    // reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
