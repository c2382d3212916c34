/*
 * Receives each WXPayResult, whether built from a WX app response or reported locally.
 */
package com.kf.universal.pay.sdk.channel.wx;

public interface WXPayCallback {
    void onPayResult(WXPayResult result);
}
