/*
 * Carries one outcome of a WX request: a code from the constants below plus optional text and
 * response details.
 */
package com.kf.universal.pay.sdk.channel.wx;

public class WXPayResult {

    /**
     * 成功
     */
    public static final int ERR_OK = 0;
    /**
     * 错误
     */
    public static final int ERR_COMMON = -1;
    /**
     * 用户取消
     */
    public static final int ERR_USER_CANCEL = -2;
    /*
     * 发送失败
     */
    public static final int ERR_SENT_FAILED = -3;
    /**
     * 授权失败
     */
    public static final int ERR_AUTH_DENIED = -4;
    /**
     * 不支持
     */
    public static final int ERR_UNSUPPORTED = -5;
    /**
     * 发起支付异常
     */
    public static final int ERR_FAILURE = -9999999;

    /**
     * 返回码
     */
    public int errCode;
    /**
     * 返回错误提示字符串
     */
    public String errStr;

    /**
     * Copied from BaseResp.transaction in WXPayEntryActivity; stays null for results built by
     * notifyResult.
     */
    public String transaction;

    /**
     * Copied from BaseResp.openId, likewise null for locally reported results.
     */
    public String openId;


}
