/*
 * A pay method that needs no external step: every prepay counts as supported and handleable, and
 * prepay immediately reports preparation done.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

public class InnerPayMethod extends PayMethod {

  public InnerPayMethod(Context context) {
    super(context);
  }

  @Override
  public void onPrepay(PrepayInfo prepay) {
    // The inherited callback may be unset, in which case prepay does nothing.
    if (mCallBack != null) {
      mCallBack.onPrepared();
    }
  }

  @Override
  public int getDefaultCode() {
    return 0;
  }

  @Override
  public <T> boolean isSupported(T prepay) {
    return true;
  }

  @Override
  public <T> boolean canHandle(T prepay) {
    return true;
  }

  @Override
  public int getResultCode() {
    return 0;
  }
}
