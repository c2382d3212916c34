/*
 * Holds typed references to the views of the listen icon tag layout: a network image icon, two
 * KfTextView labels and a Space, all under a LinearLayout root. inflate builds the layout and
 * hands it to bind; bind looks each child up by id in a fixed order, stops at the first one
 * missing and throws naming it, and otherwise returns a holder whose fields are all set.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class ListenIconTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetImageView recommendIcon;

  @NonNull
  public final KfTextView recommendIconHighlightText;

  @NonNull
  public final KfTextView recommendIconText;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Space sPaddingView;

  private ListenIconTagBinding(@NonNull LinearLayout rootView, @NonNull NetImageView recommendIcon,
      @NonNull KfTextView recommendIconHighlightText, @NonNull KfTextView recommendIconText,
      @NonNull LinearLayout root, @NonNull Space sPaddingView) {
    this.rootView = rootView;
    this.recommendIcon = recommendIcon;
    this.recommendIconHighlightText = recommendIconHighlightText;
    this.recommendIconText = recommendIconText;
    this.root = root;
    this.sPaddingView = sPaddingView;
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
  public static ListenIconTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenIconTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_home_layout_listen_icon_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenIconTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hot_map_recommend_icon;
      // findViewById searches rootView and its descendants; the result is cast to NetImageView at
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // taking the missing-id path.
      NetImageView recommendIcon = rootView.findViewById(id);
      if (recommendIcon == null) {
        break missingId;
      }

      id = R.id.hot_map_recommend_icon_highlight_text;
      KfTextView recommendIconHighlightText = rootView.findViewById(id);
      if (recommendIconHighlightText == null) {
        break missingId;
      }

      id = R.id.hot_map_recommend_icon_text;
      KfTextView recommendIconText = rootView.findViewById(id);
      if (recommendIconText == null) {
        break missingId;
      }

      // The cast sits between lookups but depends on none of them; a root that is not a
      // LinearLayout throws ClassCastException here, after the first three lookups succeed.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.s_padding_view;
      Space sPaddingView = rootView.findViewById(id);
      if (sPaddingView == null) {
        break missingId;
      }

      return new ListenIconTagBinding((LinearLayout) rootView, recommendIcon,
          recommendIconHighlightText, recommendIconText, root, sPaddingView);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its full
    // resource name, so a missing Space reports s_padding_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
