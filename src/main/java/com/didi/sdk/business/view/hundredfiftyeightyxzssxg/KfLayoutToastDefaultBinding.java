/*
 * Gives typed access to the default toast layout with a RelativeLayout root: an icon, the layout
 * holding it, and the message text. The inflate overloads inflate that layout and delegate to
 * bind. bind checks each required child by ID and throws for the first missing one.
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

public final class KfLayoutToastDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetImageView icon;

  /**
   * The same object as rootView, taken from the cast in bind, so it can be used publicly without
   * calling getRoot.
   */
  @NonNull
  public final RelativeLayout relativeRoot;

  @NonNull
  public final LinearLayout iconRoot;

  @NonNull
  public final TextView message;

  private KfLayoutToastDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull NetImageView icon, @NonNull RelativeLayout relativeRoot,
      @NonNull LinearLayout iconRoot, @NonNull TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.relativeRoot = relativeRoot;
    this.iconRoot = iconRoot;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KfLayoutToastDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KfLayoutToastDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the toast root rather than the parent. Attaching
    // afterwards through addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kf_layout_toast_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KfLayoutToastDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      NetImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast rather than looked up by ID. A root that is not a RelativeLayout fails
      // with ClassCastException.
      RelativeLayout relativeRoot = (RelativeLayout) rootView;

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

      return new KfLayoutToastDefaultBinding((RelativeLayout) rootView, icon, relativeRoot,
          iconRoot, message);
    }
    // id still holds the failed lookup's ID here. For example, a missing tv_msg yields a message
    // ending in ":id/tv_msg" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
