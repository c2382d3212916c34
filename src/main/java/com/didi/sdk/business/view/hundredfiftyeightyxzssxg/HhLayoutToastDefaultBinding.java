/*
 * Gives typed access to the views of the default toast layout: an icon, the layout holding it, and
 * the message text. Both inflate overloads inflate the layout and then hand the root to bind,
 * which finds each required child by ID. bind stops at the first child it cannot find and throws
 * an exception naming that ID.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HhLayoutToastDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetImageView icon;

  @NonNull
  public final LinearLayout iconRoot;

  @NonNull
  public final TextView message;

  private HhLayoutToastDefaultBinding(@NonNull RelativeLayout rootView, @NonNull NetImageView icon,
      @NonNull LinearLayout iconRoot, @NonNull TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconRoot = iconRoot;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhLayoutToastDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhLayoutToastDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of the parent, while
    // the parent still supplies layout params. The view is then added by hand, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_layout_toast_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhLayoutToastDefaultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the ID that failed. The message below is built from that ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      NetImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_icon_root;
      LinearLayout iconRoot = rootView.findViewById(id);
      if (iconRoot == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new HhLayoutToastDefaultBinding((RelativeLayout) rootView, icon, iconRoot, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
