/*
 * Holds the string constants for the sign module's analytics: event names sent as the event
 * argument when tracking, and parameter keys for the maps sent with those events. SignTracker
 * reads passengerId and cityId to tag each event it sends through track, and picks among the
 * bind-error names by channel in trackError.
 */
package com.didi.payment.sign.keys;

public class SignKeys {



    /**
     * Event names for user actions on the sign-channel picker, the auto-pay popup and the wallet
     * payment page, plus one bind-failure event per payment channel; each value is sent verbatim
     * as the event name.
     */
    public static class EventNames{

        public static final String signChannelClick = "kf_payset_sign_channel_ck";
        public static final String signChannelSwitch = "kf_payset_sign_channel_sw";
        public static final String signChannelCloseClick = "kf_payset_sign_channel_close_ck";  //签约选择渠道关闭
        public static final String signChannelClosePopupConfirmClick = "kf_payset_sign_channel_close_popup_confirm_ck";     //渠道关闭确认弹窗-点击确认
        public static final String signChannelClosePopupCancelClick = "kf_payset_sign_channel_close_popup_cancel_ck";        //渠道关闭确认弹窗-点击取消

        public static final String autopayPaywayItemClick = "kf_autopay_payway_item_ck";
        public static final String autopayPopupSwitch = "kf_autopay_popup_sw";
        public static final String autopayReturnButtonClick = "kf_autopay_return_bt_ck";
        public static final String autopayPopupCloseClick = "kf_autopay_popup_close_ck";

        /**
         * Of the bind-error names, SignTracker.trackError chooses only alipayBindError and
         * wechatBindError, and the wechat one also serves the sdkSign channel.
         */
        public static final String wechatBindError = "tong_p_x_password_free_wechat_bind_error";  //微信免密协议支付签约失败
        public static final String alipayBindError = "tong_p_x_password_free_alipay_bind_error";
        public static final String payBindError = "tong_p_x_19pay__bind_error";
        public static final String qqBindError = "tong_p_x_password_free_qq_bind_error";
        public static final String netbankBindError = "tong_p_x_password_free_netbank_bind_error";

        public static final String tehuifanliSwitch = "tone_p_x_wallet_payment_tehuifanli_sw";
        public static final String insuredClick = "tone_p_x_wallet_payment_payment_insured_ck";
        public static final String paymentGuideClick = "tone_p_x_wallet_payment_payment_guide_ck";
        public static final String travelCardSwitch = "tone_p_x_wallet_payment_travelcard_sw";
        public static final String travelCardClick = "tone_p_x_wallet_payment_travelcard_ck";
        public static final String tehuifanliClick = "tone_p_x_wallet_payment_tehuifanli_ck";



    }

    /**
     * Keys for event parameters; SignTracker.track writes passengerId and cityId into every map it
     * sends.
     */
    public static class ParamKeys{

        public static final String passengerId = "passenger_id";
        public static final String cityId = "city_id";
        public static final String autoPayStatus = "auto_pay_status";
        public static final String btText = "bt_txt";
        public static final String channelId = "channel_id";
        public static final String payChannel = "pay_channel";
    }


}
