package com.didi.payment.sign.sdk.open.listener;

/**
 * 签约回调
 */
public interface SignCallback extends ResultCallback{

    /**
     * 签约成功
     */
    void onSuccess();

    /**
     * 签约取消
     */
    void onCancel();


}
