/*
 * Wraps one inflated red envelope item layout, a FrameLayout root holding an image and a cash back
 * text, in a typed holder. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root to bind. Both paths end in bind, which looks up each child by
 * ID and either builds the holder or throws, naming the first missing view.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class HomeRedEnvelopeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView redImage;

  @NonNull
  public final KfTextView cashBackText;

  private HomeRedEnvelopeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView redImage,
      @NonNull KfTextView cashBackText) {
    this.rootView = rootView;
    this.redImage = redImage;
    this.cashBackText = cashBackText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRedEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps inflation
    // from attaching. Attaching happens below through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_home_layout_view_red_envelope_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRedEnvelopeItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; on a miss, report the missing resource name.
    int id;
    missingId: {
      id = R.id.iv_red_image;
      ImageView redImage = rootView.findViewById(id);
      if (redImage == null) {
        break missingId;
      }

      id = R.id.ktv_cash_back;
      KfTextView cashBackText = rootView.findViewById(id);
      if (cashBackText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when both
      // children were found.
      return new HomeRedEnvelopeItemBinding((FrameLayout) rootView, redImage, cashBackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
