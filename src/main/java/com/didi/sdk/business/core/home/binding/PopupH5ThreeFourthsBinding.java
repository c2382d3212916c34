/*
 * Binds the three-fourths H5 popup layout under a RelativeLayout root: a close view, two close
 * buttons, an image, a loading image and two ConstraintLayout panels, one for an empty state and
 * one for the web view. inflate produces the root and calls bind; bind checks seven ids one after
 * another, throwing with the name of the first absent id, and only then casts the root and builds
 * the holder. Callers thus get either a fully populated binding or an exception, never a partial
 * one.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class PopupH5ThreeFourthsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as View, so whatever class carries close_view is accepted.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEmptyClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout layoutEmptyView;

  /**
   * Same id as the FrameLayout field in PopupH5Binding, but here it must resolve to a
   * ConstraintLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutWebView;

  private PopupH5ThreeFourthsBinding(@NonNull RelativeLayout rootView, @NonNull View closeView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivEmptyClose,
      @NonNull ImageView ivImg, @NonNull ImageView ivLoading,
      @NonNull ConstraintLayout layoutEmptyView, @NonNull ConstraintLayout layoutWebView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.ivClose = ivClose;
    this.ivEmptyClose = ivEmptyClose;
    this.ivImg = ivImg;
    this.ivLoading = ivLoading;
    this.layoutEmptyView = layoutEmptyView;
    this.layoutWebView = layoutWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PopupH5ThreeFourthsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupH5ThreeFourthsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_home_fragment_popup_h5_three_fourths, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupH5ThreeFourthsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_view;
      View closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty_close;
      AppCompatImageView ivEmptyClose = rootView.findViewById(id);
      if (ivEmptyClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_empty_view;
      ConstraintLayout layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }

      id = R.id.layout_web_view;
      ConstraintLayout layoutWebView = rootView.findViewById(id);
      if (layoutWebView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all seven lookups, so a missing child is reported
      // before a wrong root type.
      return new PopupH5ThreeFourthsBinding((RelativeLayout) rootView, closeView, ivClose,
          ivEmptyClose, ivImg, ivLoading, layoutEmptyView, layoutWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
