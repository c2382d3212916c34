package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PayRequestInfo;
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

  /** Hears a third-party SDK's own answer ({@code ThirdPayResult}), besides the callback's results. */
  public interface ResultListener {
    void onResult(int result);
  }

  protected Context mContext;
  protected PayCallBack mCallBack;
  protected PayRequestInfo requestInfo;
  protected ResultListener mResultListener;

  public PayMethod(Context context) {
    mContext = context;
  }

  public void setCallBack(PayCallBack callBack) {
    mCallBack = callBack;
  }

  public void setRequestInfo(PayRequestInfo requestInfo) {
    this.requestInfo = requestInfo;
  }

  public void setResultListener(ResultListener listener) {
    mResultListener = listener;
  }

  /**
   * Without a listener the result is dropped. mCallBack is not told about it.
   */
  protected void dispatchResult(int result) {
    if (mResultListener != null) {
      mResultListener.onResult(result);
    }
  }

  /**
   * Every check answers false until a subclass overrides it.
   */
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

  /**
   * Only forwards to getChannelId. Override getChannelId so both names agree.
   */
  public int getChannelID() {
    return getChannelId();
  }

  public int getRequestCode() {
    return 0;
  }

  /**
   * Forwards to getRequestCode unless this method is overridden as well.
   */
  public int getRequestCodeForSign() {
    return getRequestCode();
  }

  public int getDefaultCode() {
    return 0;
  }

  public int getResultCode() {
    return 0;
  }

  /**
   * Both hooks are empty here, so a method that does not override dopay pays nothing.
   */
  public void onPrepay(PrepayInfo prepay) {
  }

  public void dopay(PrepayInfo payParam) {
  }
}
