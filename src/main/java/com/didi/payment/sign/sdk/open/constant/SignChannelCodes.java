/*
 * Defines the channel ids accepted for withholding sign-up, and a check that an id is one of them.
 */
package com.didi.payment.sign.sdk.open.constant;

public class SignChannelCodes {

    /**
     * Returns true only for the five constants below; for example 134 returns true, and 135 falls
     * through to false.
     */
    public static boolean isSignChannel(int channelId){
        switch (channelId){
            case alipaySign:
            case wechatSign:
            case quickSign:
            case unionPaySign:
            case sdkSign:
                return true;
        }
        return false;
    }

    /**
     * 支付宝签约
     */
    public static final int alipaySign = 134;

    /**
     * 微信签约
     */
    public static final int wechatSign = 133;

    /**
     * 快捷签约
     */
    public static final int quickSign = 183;

    /**
     * 银联签约
     */
    public static final int unionPaySign = 408;


    /**
     * 第三方签约
     */
    public static final int sdkSign = 194;

}
