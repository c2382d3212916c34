/*
 * Holds the views of the home H5 tab. `inflate` builds `hh_home_fragment_web` with no parent, and
 * the constructor looks up the header view and the frame container once so callers reach them
 * through these fields.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/** The views of the home H5 tab (hh_home_fragment_web). */
public final class HhHomeFragmentWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View header;
  @NonNull
  public final FrameLayout flContainer;

  private HhHomeFragmentWebBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.header = rootView.findViewById(R.id.header);
    this.flContainer = rootView.findViewById(R.id.fl_container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HhHomeFragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater makes no layout params for the root, so its `layout_`
    // attributes take no effect until a container it is added to supplies params.
    return new HhHomeFragmentWebBinding(inflater.inflate(R.layout.hh_home_fragment_web, null, false));
  }
}
