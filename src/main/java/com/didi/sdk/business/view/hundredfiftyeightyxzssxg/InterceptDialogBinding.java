/*
 * Gives typed access to every view the intercept dialog layout needs: title, content, an extra
 * content frame, icon and header images, a custom view, cancel controls and up to four button
 * views. The inflate overloads inflate the layout and pass it to bind. bind resolves the children
 * in a fixed order and builds the binding only if all of them exist. The first missing ID stops
 * the binding and is named in the exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.customview.InterceptCustomView;
import com.didi.sdk.tools.widgets.BarrageNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class InterceptDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final KfTextView content;

  @NonNull
  public final InterceptCustomView customView;

  @NonNull
  public final FrameLayout extraContent;

  @NonNull
  public final KfTextView firstButton;

  @NonNull
  public final KfTextView horizontalSecondButton;

  @NonNull
  public final NetImageView headerImage;

  @NonNull
  public final NetImageView iconView;

  @NonNull
  public final BarrageNetImageView mainIconView;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Holds the same object as rootView, because both come from casting the root passed to bind. It
   * is the public handle, while rootView is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final KfTextView secondButton;

  @NonNull
  public final KfTextView thirdButton;

  @NonNull
  public final KfTextView titleView;

  @NonNull
  public final View gradientHeaderView;

  /**
   * rootView1 becomes constraintRoot. The argument order here must match the call at the end of
   * bind, where secondButton and thirdButton follow horizontalSecondButton.
   */
  private InterceptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cancelButton, @NonNull KfTextView content,
      @NonNull InterceptCustomView customView, @NonNull FrameLayout extraContent,
      @NonNull KfTextView firstButton, @NonNull KfTextView horizontalSecondButton,
      @NonNull KfTextView secondButton, @NonNull KfTextView thirdButton,
      @NonNull NetImageView headerImage, @NonNull NetImageView iconView,
      @NonNull BarrageNetImageView mainIconView, @NonNull LinearLayout buttonsLayout,
      @NonNull ConstraintLayout rootView1, @NonNull RelativeLayout cancelLayout,
      @NonNull KfTextView titleView, @NonNull View gradientHeaderView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.customView = customView;
    this.extraContent = extraContent;
    this.firstButton = firstButton;
    this.horizontalSecondButton = horizontalSecondButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.headerImage = headerImage;
    this.iconView = iconView;
    this.mainIconView = mainIconView;
    this.buttonsLayout = buttonsLayout;
    this.constraintRoot = rootView1;
    this.cancelLayout = cancelLayout;
    this.titleView = titleView;
    this.gradientHeaderView = gradientHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterceptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterceptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent, and
    // parent still provides layout params. Adding the view manually means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hh_intercept_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterceptDialogBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so after a break id identifies exactly the view that
    // was missing. findViewById also checks the root and searches all descendants, so a view
    // nested at any depth is found.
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

      id = R.id.custom_view;
      InterceptCustomView customView = rootView.findViewById(id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.extra_content;
      FrameLayout extraContent = rootView.findViewById(id);
      if (extraContent == null) {
        break missingId;
      }

      id = R.id.hh_first_button;
      KfTextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.hh_horizontal_second_button;
      KfTextView horizontalSecondButton = rootView.findViewById(id);
      if (horizontalSecondButton == null) {
        break missingId;
      }

      id = R.id.hh_second_button;
      KfTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.hh_third_button;
      KfTextView thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.img_header_view;
      NetImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_main_icon;
      BarrageNetImageView mainIconView = rootView.findViewById(id);
      if (mainIconView == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly. A root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view exception.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.rl_cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.title;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_gradient_header_view;
      View gradientHeaderView = rootView.findViewById(id);
      if (gradientHeaderView == null) {
        break missingId;
      }

      return new InterceptDialogBinding((ConstraintLayout) rootView, cancelButton, content,
          customView, extraContent, firstButton, horizontalSecondButton, secondButton, thirdButton,
          headerImage, iconView, mainIconView, buttonsLayout, rootView1, cancelLayout, titleView,
          gradientHeaderView);
    }
    // getResourceName gives the full package:type/entry name. For example, if only title is
    // absent, every earlier lookup succeeds, id equals R.id.title, and the message ends with
    // ":id/title" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
