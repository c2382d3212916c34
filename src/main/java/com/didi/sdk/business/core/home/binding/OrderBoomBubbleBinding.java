/*
 * Binds the order boom bubble layout, a LinearLayout root holding an arrow ImageView, a
 * LinearLayout for the arrow and a KfTextView message. The arrow icon and arrow layout are found
 * by separate ids, so both must exist in the layout. Construction goes inflate then bind, or bind
 * alone on an existing root, and bind throws if any of the three ids is absent.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class OrderBoomBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final LinearLayout arrowDownLayout;

  @NonNull
  public final KfTextView tvMsg;

  private OrderBoomBubbleBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDownIcon,
      @NonNull LinearLayout arrowDownLayout, @NonNull KfTextView tvMsg) {
    this.rootView = rootView;
    this.arrowDownIcon = arrowDownIcon;
    this.arrowDownLayout = arrowDownLayout;
    this.tvMsg = tvMsg;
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
  public static OrderBoomBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderBoomBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the view is added below when attachToParent is set.
    View root = inflater.inflate(R.layout.hh_home_layout_order_boom_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBoomBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow icon, arrow layout, message; if iv_arrow_down is present but
    // ll_arrow_down is not, id is left at ll_arrow_down and that name goes into the exception.
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView arrowDownIcon = rootView.findViewById(id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.ll_arrow_down;
      LinearLayout arrowDownLayout = rootView.findViewById(id);
      if (arrowDownLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      KfTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast straight to LinearLayout, so any other root
      // type throws ClassCastException.
      return new OrderBoomBubbleBinding((LinearLayout) rootView, arrowDownIcon, arrowDownLayout,
          tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
