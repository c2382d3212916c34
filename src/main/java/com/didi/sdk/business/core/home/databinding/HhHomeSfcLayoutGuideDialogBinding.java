/*
 * Holds the views of the carpool guide dialog. `inflate` builds `hh_home_sfc_layout_guide_dialog`
 * with no parent. The constructor finds the content layout and the known button once, so callers
 * reach them through these fields.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/** The views of the carpool guide dialog (hh_home_sfc_layout_guide_dialog). */
public final class HhHomeSfcLayoutGuideDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView knownButton;

  /**
   * Both lookups run once here; `getRoot` returns the same root they were found in, so the fields
   * always belong to the view a caller shows.
   */
  private HhHomeSfcLayoutGuideDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.contentLayout = rootView.findViewById(R.id.content_layout);
    this.knownButton = rootView.findViewById(R.id.known_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HhHomeSfcLayoutGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new HhHomeSfcLayoutGuideDialogBinding(
        inflater.inflate(R.layout.hh_home_sfc_layout_guide_dialog, null, false));
  }
}
