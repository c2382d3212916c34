/*
 * Holds the views of the full H5 popup layout: a close button, a loading image, a source label, a
 * placeholder view and two FrameLayout containers, under a LinearLayout root. inflate creates the
 * layout and passes the root to bind, which resolves the six children by id in field order and
 * throws on the first one it cannot find. Once built, the holder keeps fixed references and does
 * not search the view tree again.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class PopupH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout layoutWebView;

  @NonNull
  public final KfTextView popupSource;

  /**
   * Typed as plain View, so this id may belong to any view class without a cast failure.
   */
  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final FrameLayout webContainer;

  private PopupH5Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivLoading, @NonNull FrameLayout layoutWebView,
      @NonNull KfTextView popupSource, @NonNull View viewPlaceholder,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.layoutWebView = layoutWebView;
    this.popupSource = popupSource;
    this.viewPlaceholder = viewPlaceholder;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PopupH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // adding it; attachToParent true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.hh_home_fragment_popup_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close is also used by the three-fourths popup layout; the search is limited to this
      // rootView's subtree, so only this layout's view matches.
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_web_view;
      FrameLayout layoutWebView = rootView.findViewById(id);
      if (layoutWebView == null) {
        break missingId;
      }

      id = R.id.tv_popup_source;
      KfTextView popupSource = rootView.findViewById(id);
      if (popupSource == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      return new PopupH5Binding((LinearLayout) rootView, ivClose, ivLoading, layoutWebView,
          popupSource, viewPlaceholder, webContainer);
    }
    // id holds the id of the lookup that broke out; a layout lacking web_container, after the
    // first five lookups succeed, reports web_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
