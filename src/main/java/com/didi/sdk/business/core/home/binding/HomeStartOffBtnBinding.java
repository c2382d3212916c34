/*
 * Holds typed references to the start off button layout. Its FrameLayout root contains a guide
 * service row, a Lottie animation, a custom start off animation view, the button with its main and
 * sub text, and a ConstraintLayout container. The inflate overloads inflate the layout and funnel
 * into bind, which resolves every child by ID in a fixed order and passes them all to the private
 * constructor. All fields are final and non null, so a built holder has every view. A layout
 * lacking one fails in bind rather than later in the caller.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.bottom.HomeStartOffAnimView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HomeStartOffBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout guideServiceLayout;

  @NonNull
  public final NetImageView guideServiceImg;

  @NonNull
  public final KfTextView guideServiceText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final HomeStartOffAnimView startOffAnimView;

  @NonNull
  public final LinearLayout startOffBtn;

  @NonNull
  public final KfTextView startOffBtnSubTxt;

  @NonNull
  public final KfTextView startOffBtnTxt;

  @NonNull
  public final ConstraintLayout container;

  private HomeStartOffBtnBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout guideServiceLayout, @NonNull NetImageView guideServiceImg,
      @NonNull KfTextView guideServiceText, @NonNull LottieAnimationView lottieView,
      @NonNull HomeStartOffAnimView startOffAnimView, @NonNull LinearLayout startOffBtn,
      @NonNull KfTextView startOffBtnSubTxt, @NonNull KfTextView startOffBtnTxt,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.guideServiceLayout = guideServiceLayout;
    this.guideServiceImg = guideServiceImg;
    this.guideServiceText = guideServiceText;
    this.lottieView = lottieView;
    this.startOffAnimView = startOffAnimView;
    this.startOffBtn = startOffBtn;
    this.startOffBtnSubTxt = startOffBtnSubTxt;
    this.startOffBtnTxt = startOffBtnTxt;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStartOffBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root-level layout params from the XML are not applied and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStartOffBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the inflater returns the inflated root rather than
    // the parent, and bind receives that root. The parent only supplies layout params, and addView
    // below attaches only on request.
    View root = inflater.inflate(R.layout.hh_home_layout_start_off_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStartOffBtnBinding bind(@NonNull View rootView) {
    // Look up each required child view; on a miss, report the missing resource name.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id set
    // to that view's ID, and the code after the block reports exactly that view. Lookups stop at
    // the first miss, so only one missing view is ever named.
    missingId: {
      id = R.id.home_guide_ervice;
      ConstraintLayout guideServiceLayout = rootView.findViewById(id);
      if (guideServiceLayout == null) {
        break missingId;
      }

      id = R.id.home_guide_service_img;
      NetImageView guideServiceImg = rootView.findViewById(id);
      if (guideServiceImg == null) {
        break missingId;
      }

      id = R.id.home_guide_service_text;
      KfTextView guideServiceText = rootView.findViewById(id);
      if (guideServiceText == null) {
        break missingId;
      }

      id = R.id.home_lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.home_start_off_anim_view;
      HomeStartOffAnimView startOffAnimView = rootView.findViewById(id);
      if (startOffAnimView == null) {
        break missingId;
      }

      id = R.id.home_start_off_btn;
      LinearLayout startOffBtn = rootView.findViewById(id);
      if (startOffBtn == null) {
        break missingId;
      }

      id = R.id.home_start_off_btn_sub_txt;
      KfTextView startOffBtnSubTxt = rootView.findViewById(id);
      if (startOffBtnSubTxt == null) {
        break missingId;
      }

      id = R.id.home_start_off_btn_txt;
      KfTextView startOffBtnTxt = rootView.findViewById(id);
      if (startOffBtnTxt == null) {
        break missingId;
      }

      id = R.id.mCl;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new HomeStartOffBtnBinding((FrameLayout) rootView, guideServiceLayout, guideServiceImg,
          guideServiceText, lottieView, startOffAnimView, startOffBtn, startOffBtnSubTxt,
          startOffBtnTxt, container);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
