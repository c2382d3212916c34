package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/**
 * Base of the pay methods: holds the context and the result callback; each method overrides the
 * hooks it answers, the others keep these neutral answers.
 */
public abstract class PayMethod {

  /** Results of one payment, reported by the pay method. */
  public interface PayCallBack {
    void onPrepared();

    void onSuccess();

    void onFail(int code, String msg);

    void onCancel();
  }

  protected Context mContext;
  protected PayCallBack mCallBack;

  public PayMethod(Context context) {
    mContext = context;
  }

  public void setCallBack(PayCallBack callBack) {
    mCallBack = callBack;
  }

  public <T> boolean checkDataValid(T payParam) {
    return false;
  }

  public <T> boolean checkPaySupport(T payParam) {
    return false;
  }

  public <T> boolean isSupported(T prepay) {
    return false;
  }

  public <T> boolean canHandle(T prepay) {
    return false;
  }

  public int getChannelId() {
    return 0;
  }

  public int getChannelID() {
    return getChannelId();
  }

  public int getRequestCode() {
    return 0;
  }

  public int getRequestCodeForSign() {
    return getRequestCode();
  }

  public int getDefaultCode() {
    return 0;
  }

  public int getResultCode() {
    return 0;
  }

  public void onPrepay(PrepayInfo prepay) {
  }

  public void dopay(PrepayInfo payParam) {
  }
}
