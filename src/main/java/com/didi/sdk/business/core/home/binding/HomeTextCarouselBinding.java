/*
 * Binds the text carousel layout, whose ConstraintLayout root holds a carousel row and a divider
 * view. The row has a title, content, left and right network images and an arrow. inflate builds
 * the view tree and hands its root to bind, which resolves each child by ID. bind stops at the
 * first missing child and throws with its resource name, and otherwise builds the immutable
 * holder. The root itself is exposed twice, through getRoot and the rootLayout field.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HomeTextCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout carousel;

  @NonNull
  public final ImageView carouselArrow;

  /**
   * Same object as rootView; it is taken from the root directly rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView carouselContent;

  @NonNull
  public final NetImageView carouselImg;

  @NonNull
  public final NetImageView carouselRightImg;

  @NonNull
  public final TextView carouselTitle;

  /**
   * Typed only as View, so any widget under that ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private HomeTextCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carousel, @NonNull ImageView carouselArrow,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView carouselContent,
      @NonNull NetImageView carouselImg, @NonNull NetImageView carouselRightImg,
      @NonNull TextView carouselTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.carouselArrow = carouselArrow;
    this.rootLayout = rootLayout;
    this.carouselContent = carouselContent;
    this.carouselImg = carouselImg;
    this.carouselRightImg = carouselRightImg;
    this.carouselTitle = carouselTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTextCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching; root-level layout params from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTextCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent. The parent only supplies
    // layout params, and addView below attaches when requested.
    View root = inflater.inflate(R.layout.hh_home_layout_text_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTextCarouselBinding bind(@NonNull View rootView) {
    // Look up each required child view; on a miss, report the missing resource name.
    int id;
    missingId: {
      id = R.id.hh_home_vertical_carousel;
      ConstraintLayout carousel = rootView.findViewById(id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.hh_home_vertical_carousel_arrow;
      ImageView carouselArrow = rootView.findViewById(id);
      if (carouselArrow == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, so this step cannot break out. A root that
      // is not a ConstraintLayout throws ClassCastException at this point, before the remaining
      // lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.hh_home_vertical_carousel_content;
      TextView carouselContent = rootView.findViewById(id);
      if (carouselContent == null) {
        break missingId;
      }

      id = R.id.hh_home_vertical_carousel_img;
      NetImageView carouselImg = rootView.findViewById(id);
      if (carouselImg == null) {
        break missingId;
      }

      id = R.id.hh_home_vertical_carousel_right_img;
      NetImageView carouselRightImg = rootView.findViewById(id);
      if (carouselRightImg == null) {
        break missingId;
      }

      id = R.id.hh_home_vertical_carousel_title;
      TextView carouselTitle = rootView.findViewById(id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast again for the private field, giving the same instance as rootLayout.
      return new HomeTextCarouselBinding((ConstraintLayout) rootView, carousel, carouselArrow,
          rootLayout, carouselContent, carouselImg, carouselRightImg, carouselTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
