/*
 * Holds the string keys used by the analytics code: parameter names for an event's key-value map
 * in ParamKeys and event names in EventKeys. EventTracker fills five of the parameter keys itself
 * from the stored pay params, and the rest must be put in the map by the caller before tracking.
 */
package com.kf.universal.base.analytics;

/**
 * Holds no state of its own; every member is a static nested class of string constants.
 */
public class TrackingConstants {

    // 通用参数 key
    public static class ParamKeys {

        /**
         * Filled from params.bid by EventTracker whenever pay params are stored, overwriting any
         * value the caller put under this key.
         */
        public static final String businessId = "business_id";

        public static final String detailId = "detail_id";

        /**
         * Filled from params.oid by EventTracker, overwriting a caller's value.
         */
        public static final String orderId = "order_id";

        public static final String cashShowStatus = "cash_show_status"; // 现金展示状态

        public static final String realnameStatus = "realname_status"; // 实名认证状态

        /**
         * Filled from params.carLevel by EventTracker; unlike the other keys, its value has no
         * underscore.
         */
        public static final String carLevel = "carlevel"; // 车辆级别

        public static final String type = "type";

        /**
         * EventTracker puts 1 here for prepay orders and params.source otherwise, so a caller's
         * value is replaced whenever pay params exist.
         */
        public static final String source = "source"; // 来源

        public static final String feeTipType = "fee_tip_type"; // 费用提示类型

        public static final String isFullScreen = "is_full_screen"; // 是否全屏

        /**
         * Filled from params.orderStatus by EventTracker.
         */
        public static final String orderStatus = "order_status"; // 订单状态

        public static final String defaultCheckbox = "default_checkbox";

        public static final String payModel = "pay_model";

        public static final String skuType = "sku_type";

        public static final String skuId = "sku_id";

        public static final String scene = "scene";

        public static final String contractName = "contract_name"; // 合同名称

        public static final String title = "title"; // 标题

        public static final String status = "status"; // 状态

        public static final String authorizationStatus = "authorization_status"; // 授权状态

        public static final String billStatus = "bill_status"; // 账单状态

        public static final String realnameName = "realname_name"; // 实名认证 Name

        public static final String payType = "pay_type"; // 支付方式

        public static final String payChannel =
                "pay_channel"; // 支付渠道
    }

    /**
     * Event names passed as eventKey to EventTracker and sent as-is, so renaming a constant
     * changes nothing reported but changing its string does. Values start with kf_, except the
     * four cashier ones that start with fin_pay_xzyf_; names ending in Switch map to values ending
     * in _sw, which their comments mark as display events, names ending in Click map to _ck, and
     * payDefaultChannel ends in neither. Case is kept in the values, as in kf_bubble_payWay_sw.
     */
    public static class EventKeys {

        /** 支付页账单点击 */
        public static final String payPageBillClick = "kf_pay_page_bill_ck";

        /** 账单展示 */
        public static final String payBillSwitch = "kf_pay_bill_sw";

        /** 支付页账单退款点击 */
        public static final String payPageBillRefundClick = "kf_pay_page_bill_refund_ck";

        /** 费用提示展示 */
        public static final String payFeeWarningSwitch = "kf_pay_feewarning_sw";

        /** 费用提示点击 */
        public static final String payFeeWarningClick = "kf_pay_feewarning_ck";

        /** 选择支付方式弹窗展示 */
        public static final String bubblePayWaySwitch = "kf_bubble_payWay_sw";

        /** 选择支付方式弹窗item点击 */
        public static final String bubblePayWayItemClick = "kf_bubble_payWay_item_ck";

        /** 选择支付方式弹窗ok点击 */
        public static final String bubblePayWayOkClick = "kf_bubble_payWay_ok_ck";

        /** 预付浮层展示 */
        public static final String bubblePrePaySwitch = "kf_bubble_prePay_sw";

        /** 预付浮层item点击 */
        public static final String bubblePrePayItemClick = "kf_bubble_prePay_item_ck";

        /** 预付浮层同意点击 */
        public static final String bubblePrePayAgreeClick = "kf_bubble_prePay_agree_ck";

        /** 预付浮层确认点击 */
        public static final String bubblePrePayOkClick = "kf_bubble_prePay_ok_ck";

        /** 预付浮层月付展示 */
        public static final String bubblePrePayMonthPaySwitch = "kf_bubble_prePay_monthPay_sw";

        /** 支付页默认渠道 */
        public static final String payDefaultChannel = "kf_pay_default_channel";

        /** 商品icon点击 */
        public static final String payGoodsIconClick = "kf_pay_goods_icon_ck";

        /** 商品tag展示 */
        public static final String payGoodsTagSwitch = "kf_pay_goods_tag_sw";

        /** “立即支付”按钮点击 */
        public static final String payPayItClick = "kf_pay_payIt_ck";

        /** 立即支付成功展示 */
        public static final String payPayItSuccessSwitch = "kf_pay_payIt_success_sw";

        /** 支付方式区域点击 */
        public static final String payPayWayClick = "kf_pay_payWay_ck";

        /** 终价说明展示 */
        public static final String endPriceExplainSwitch = "kf_end_price_explain_sw";

        /** 终价说明点击 */
        public static final String endPriceExplainClick = "kf_end_price_explain_ck";

        /** 终价其他问题展示 */
        public static final String endPriceQuestionsSwitch = "kf_end_price_questions_sw";

        /** 终价其他问题点击 */
        public static final String endPriceQuestionsClick = "kf_end_price_questions_ck";

        /** 经济卡卡片展示 */
        public static final String payEconomicCardSwitch = "kf_pay_economic_card_sw";

        /** 经济卡按钮点击 */
        public static final String payEconomicCardButtonClick = "kf_pay_economic_card_button_ck";

        /** 收银台合同曝光 */
        public static final String finPayXzyfCashierContractSwitch =
                "fin_pay_xzyf_cashier_contract_sw";

        /** 收银台合同点击 */
        public static final String finPayXzyfCashierContractClick =
                "fin_pay_xzyf_cashier_contract_ck";

        /** 收银台展示 */
        public static final String finPayXzyfCashierSwitch = "fin_pay_xzyf_cashier_sw";

        /** 收银台协议勾选框点击 */
        public static final String finPayXzyfCashierPolicySelectboxClick =
                "fin_pay_xzyf_cashier_policy_selectbox_ck";
    }
}
