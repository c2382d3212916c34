/*
 * Binds the views of the assistant float-window layout to typed fields, so callers reach the logo,
 * background, icon, title and message views without looking each one up. inflate builds the view
 * tree from the layout resource and hands it to bind, which finds every required child by id and
 * fails fast, naming the id's resource, if any one is absent.
 */
package com.didi.sdk.business.core.assistantwindow.floatwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.assistantwindow.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class FloatWindowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final NetImageView assistantLogoView;

  public final AppCompatImageView ivBg;

  public final AppCompatImageView ivIcon;

  public final KfTextView tvMsg;

  public final KfTextView tvTitle;

  private FloatWindowBinding(RelativeLayout rootView,
      NetImageView assistantLogoView, AppCompatImageView ivBg,
      AppCompatImageView ivIcon, KfTextView tvMsg, KfTextView tvTitle) {
    this.rootView = rootView;
    this.assistantLogoView = assistantLogoView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FloatWindowBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is not attached and has no parent layout params to take from the
    // layout.
    return inflate(inflater, null, false);
  }

  public static FloatWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, while a non-null parent still supplies layout
    // params for the root; attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hh_assistant_window_layout_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FloatWindowBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before the null test, so after a break, id holds the first view
    // not found; lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.assistant_logo_view;
      NetImageView assistantLogoView = (NetImageView) rootView.findViewById(id);
      if (assistantLogoView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      KfTextView tvMsg = (KfTextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KfTextView tvTitle = (KfTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new FloatWindowBinding((RelativeLayout) rootView, assistantLogoView, ivBg, ivIcon,
          tvMsg, tvTitle);
    }
    // getResourceName gives the package-qualified entry name, used here only to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
