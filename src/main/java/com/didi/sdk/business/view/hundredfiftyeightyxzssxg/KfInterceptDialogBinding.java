/*
 * Gives typed access to the views of the intercept dialog layout with a LinearLayout root: title,
 * content, an extra content frame, an icon, cancel controls and up to four button views. The
 * inflate overloads inflate this layout and hand it to bind. bind looks the children up in a fixed
 * order and throws for the first one missing.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class KfInterceptDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final KfTextView content;

  @NonNull
  public final FrameLayout extraContent;

  @NonNull
  public final KfTextView firstButton;

  @NonNull
  public final KfTextView horizontalSecondButton;

  @NonNull
  public final NetImageView iconView;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Holds the same LinearLayout object that getRoot returns, taken from the same cast in bind.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final KfTextView secondButton;

  @NonNull
  public final KfTextView thirdButton;

  @NonNull
  public final KfTextView titleView;

  private KfInterceptDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cancelButton, @NonNull KfTextView content,
      @NonNull FrameLayout extraContent, @NonNull KfTextView firstButton,
      @NonNull KfTextView horizontalSecondButton, @NonNull NetImageView iconView,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout linearRoot,
      @NonNull RelativeLayout cancelLayout, @NonNull KfTextView secondButton,
      @NonNull KfTextView thirdButton, @NonNull KfTextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.extraContent = extraContent;
    this.firstButton = firstButton;
    this.horizontalSecondButton = horizontalSecondButton;
    this.iconView = iconView;
    this.buttonsLayout = buttonsLayout;
    this.linearRoot = linearRoot;
    this.cancelLayout = cancelLayout;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KfInterceptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KfInterceptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than the parent. The
    // manual addView that follows therefore needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.kf_intercept_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KfInterceptDialogBinding bind(@NonNull View rootView) {
    // id tracks the ID of the lookup in progress, so when the block is left early it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content;
      KfTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.extra_content;
      FrameLayout extraContent = rootView.findViewById(id);
      if (extraContent == null) {
        break missingId;
      }

      // The button IDs here have no hh_ prefix. A layout carrying the hh_-prefixed button IDs
      // would fail at this lookup.
      id = R.id.first_button;
      KfTextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.horizontal_second_button;
      KfTextView horizontalSecondButton = rootView.findViewById(id);
      if (horizontalSecondButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // A direct cast rather than an ID lookup. A root of another type throws ClassCastException
      // instead of the missing-view exception.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.rl_cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.second_button;
      KfTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      KfTextView thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.title;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new KfInterceptDialogBinding((LinearLayout) rootView, cancelButton, content,
          extraContent, firstButton, horizontalSecondButton, iconView, buttonsLayout, linearRoot,
          cancelLayout, secondButton, thirdButton, titleView);
    }
    // The resource name comes back as package:type/entry. If cancel_btn is the absent view, the
    // very first check breaks out and the message ends with ":id/cancel_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
