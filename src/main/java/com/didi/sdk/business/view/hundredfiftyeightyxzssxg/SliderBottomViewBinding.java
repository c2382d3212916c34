/*
 * Gives typed access to the bottom slider layout: a sliding button, a tips image, and the
 * FrameLayout root. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up both children and throws an exception naming the first ID it cannot find.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.siderbutton.SlidingButton;

public final class SliderBottomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlidingButton slidingButton;

  /**
   * The same FrameLayout object that getRoot returns, obtained from the cast in bind.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final AppCompatImageView tipsImage;

  private SliderBottomViewBinding(@NonNull FrameLayout rootView,
      @NonNull SlidingButton slidingButton, @NonNull FrameLayout frameRoot,
      @NonNull AppCompatImageView tipsImage) {
    this.rootView = rootView;
    this.slidingButton = slidingButton;
    this.frameRoot = frameRoot;
    this.tipsImage = tipsImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the slider root itself. The view is then added
    // manually, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slider_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sl_button;
      SlidingButton slidingButton = rootView.findViewById(id);
      if (slidingButton == null) {
        break missingId;
      }

      // The root is cast, not found by ID, so a non-FrameLayout root throws ClassCastException
      // before the tips image lookup runs.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.tips_imge;
      AppCompatImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      return new SliderBottomViewBinding((FrameLayout) rootView, slidingButton, frameRoot,
          tipsImage);
    }
    // id names whichever lookup failed. If sl_button is absent, the block is left at the first
    // check and the message ends with ":id/sl_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
