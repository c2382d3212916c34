/*
 * Wraps the horse race lamp layout, whose root must be a ConstraintLayout holding a
 * VerticalCarouselView with id carouselView. Callers either inflate the layout through inflate,
 * which then hands the root to bind, or pass an existing view to bind directly; bind checks that
 * the carousel exists and returns the holder, otherwise it throws.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView;

public final class HorseRaceLampBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalCarouselView carouselView;

  /**
   * Same object as rootView, exposed publicly under its own name; bind passes the one cast root
   * view for both.
   */
  @NonNull
  public final ConstraintLayout root;

  private HorseRaceLampBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalCarouselView carouselView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HorseRaceLampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorseRaceLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // makes inflate return the layout root rather than parent; attaching is done separately below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_home_layout_horse_race_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorseRaceLampBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just searched, so the
    // code after the block can name that view in the exception.
    missingId: {
      id = R.id.carouselView;
      VerticalCarouselView carouselView = rootView.findViewById(id);
      if (carouselView == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new HorseRaceLampBinding((ConstraintLayout) rootView, carouselView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
