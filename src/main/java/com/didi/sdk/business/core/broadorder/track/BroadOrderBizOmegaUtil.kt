/*
 * Builds analytics event payloads for broadcast-order screens and passes each one to the shared
 * OmegaTracker instance under a fixed event name. Every function is a companion method, made
 * static for Java callers by @JvmStatic. Each one assembles a parameter map and calls trackEvent
 * at most once, and no state is kept between calls. The card events write order_id and order_type
 * first and then merge the caller's transParams. Because of that order, a transParams entry with
 * the same key replaces the fixed value. Only the strive-result event checks a remote switch
 * before sending.
 */
package com.didi.sdk.business.core.broadorder.track

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.broadorder.view.card.BroadOrderResultApollo

/**
 * Holds no instance state; callers use the companion members directly, as
 * BroadOrderBizOmegaUtil.method() from Java.
 */
class BroadOrderBizOmegaUtil {
    companion object {
        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"      //抢单
        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed"   //极速抢单
        /**
         * This is the value sent as the page parameter by hh_advantage_tag_sw.
         */
        const val PAGE_TYPE_BROADORDER = "broadorder"    //听单

        /**
         * The payload is built with mapOf, so null arguments reach trackEvent as entries with null
         * values rather than being left out of the map.
         */
        @JvmStatic
        fun hh_broadcast_new_order_st(oids: String?, pushToken: String?, isSerial: Int?, isZhipai: Int?, srcType: Int?) {

            OmegaTracker.getInstance().trackEvent("hh_broadcast_new_order_st", mapOf(
                "oids" to oids,
                "push_token" to pushToken,
                "is_serial" to isSerial,
                "is_zhipai" to isZhipai,
                "src_type" to srcType
            ))

        }

        /**
         * The Int filterReason is sent under the key filter_keys, so anyone reading reports must
         * look up that key name.
         */
        @JvmStatic
        fun hh_order_filtered_en(oids: String?, pushToken: String?, filterReason: Int) {

            OmegaTracker.getInstance().trackEvent("hh_order_filtered_en", mapOf(
                "oids" to oids,
                "push_token" to pushToken,
                "filter_keys" to filterReason
            ))

        }

        /**
         * This event uses the key oid, while the card events below use order_id for the same kind
         * of value.
         */
        @JvmStatic
        fun hh_pull_order_en(oid: String?, pushToken: String?) {

            OmegaTracker.getInstance().trackEvent("hh_pull_order_en", mapOf(
                "oid" to oid,
                "push_token" to pushToken
            ))

        }

        /**
         * 抢单卡片曝光
         */
        @JvmStatic
        fun hh_grab_order_card_sw(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            // A new map is made on each call, so the caller's transParams map is only read, never
            // changed.
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            if (transParams != null) {
                // This merge runs after the fixed keys. For example, productCategory 3 with
                // transParams {"order_type": 5} sends order_type 5.
                params.putAll(transParams)
            }
            OmegaTracker.getInstance().trackEvent("hh_grab_order_card_sw", params)
        }

        /**
         * This has the same payload shape as hh_grab_order_card_sw; only the event name differs.
         */
        @JvmStatic
        fun hh_listening_orderincard_sw(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            if (transParams != null) {
                params.putAll(transParams)
            }
            OmegaTracker.getInstance().trackEvent("hh_listening_orderincard_sw", params)
        }

        /**
         * The refuse click on the listening card carries the same fields as the listening card
         * exposure.
         */
        @JvmStatic
        fun hh_listening_refuse_ck(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            if (transParams != null) {
                params.putAll(transParams)
            }
            OmegaTracker.getInstance().trackEvent("hh_listening_refuse_ck", params)
        }

        /**
         * The accept click on the listening card merges transParams last in the same way as the
         * refuse click.
         */
        @JvmStatic
        fun hh_listening_accept_ck(oid: String, productCategory: Int, transParams: Map<String, Any?>?) {
            val params = HashMap<String, Any?>()
            params["order_id"] = oid
            params["order_type"] = productCategory
            if (transParams != null) {
                params.putAll(transParams)
            }
            OmegaTracker.getInstance().trackEvent("hh_listening_accept_ck", params)
        }

        /**
         * 抢单卡片拒绝按钮点击
         */
        @JvmStatic
        fun hh_grab_order_card_refuse_ck(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            // Here oid is nullable, so order_id can be sent as null; transParams still overrides
            // the fixed keys.
            HashMap<String, Any?>().apply {
                put("order_id", oid)
                put("order_type", productCategory)
                if (transParams != null) {
                    putAll(transParams)
                }
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_grab_order_card_refuse_ck", it)
            }
        }

        /**
         * 抢单卡片确认按钮点击
         */
        @JvmStatic
        fun hh_grab_order_card_confirm_ck(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            // The confirm click mirrors the refuse click above, including the override order of
            // transParams.
            HashMap<String, Any?>().apply {
                put("order_id", oid)
                put("order_type", productCategory)
                if (transParams != null) {
                    putAll(transParams)
                }
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_grab_order_card_confirm_ck", it)
            }
        }

        /**
         * sfc抢单卡片曝光
         */
        @JvmStatic
        fun hh_sfc_grab_order_card_sw(oid: String?, productCategory: Int, transParams: Map<String, Any?>?) {
            // The sfc card exposure builds the same map as the grab card events but reports under
            // its own event name.
            HashMap<String, Any?>().apply {
                put("order_id", oid)
                put("order_type", productCategory)
                if (transParams != null) {
                    putAll(transParams)
                }
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_sfc_grab_order_card_sw", it)
            }
        }

        /**
         * sfc抢单卡片拒绝按钮点击
         */
        @JvmStatic
        fun hh_sfc_grab_order_card_refuse_ck(
            oid: String?,
            productCategory: Int,
            transParams: Map<String, Any?>?
        ) {
            // The sfc refuse click keeps the same key order, with order_id and order_type first
            // and then transParams.
            HashMap<String, Any?>().apply {
                put("order_id", oid)
                put("order_type", productCategory)
                if (transParams != null) {
                    putAll(transParams)
                }
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_sfc_grab_order_card_refuse_ck", it)
            }
        }

        /**
         * sfc抢单卡片确认按钮点击
         */
        @JvmStatic
        fun hh_sfc_grab_order_card_confirm_ck(
            oid: String?,
            productCategory: Int,
            transParams: Map<String, Any?>?
        ) {
            // The sfc confirm click matches the sfc refuse click except for the event name.
            HashMap<String, Any?>().apply {
                put("order_id", oid)
                put("order_type", productCategory)
                if (transParams != null) {
                    putAll(transParams)
                }
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_sfc_grab_order_card_confirm_ck", it)
            }
        }

        /**
         * 听单卡片权益展示
         */
        @JvmStatic
        fun hh_listening_order_rights_sw(orderId: String?, txtList: String?) {
            // txtList is passed through unchanged under order_tag; its format is whatever the
            // caller supplies.
            HashMap<String, Any?>().apply {
                put("order_id", orderId)
                put("order_tag", txtList)
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_listening_order_rights_sw", it)
            }
        }

        /**
         * 优势标签露出
         */
        @JvmStatic
        fun hh_advantage_tag_sw(oid: String?, productCategory: Int, tagTxt: String?) {
            // The page value is fixed to PAGE_TYPE_BROADORDER, so the caller cannot choose it, and
            // no transParams are merged.
            HashMap<String, Any?>().apply {
                put("page", BroadOrderBizOmegaUtil.PAGE_TYPE_BROADORDER)
                put("order_id", oid)
                put("order_type", productCategory)
                put("tag_txt", tagTxt)
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_advantage_tag_sw", it)
            }
        }

        /**
         * 听单卡片价格趋势文案曝光
         */
        @JvmStatic
        fun hh_listening_price_trend_sw(orderId: String?, txtList: String?) {
            // The same txtList is written under both txt_list and order_tag, so the two fields
            // always carry equal values.
            HashMap<String, Any?>().apply {
                put("order_id", orderId)
                put("txt_list", txtList)
                put("order_tag", txtList)
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_listening_price_trend_sw", it)
            }
        }

        /**
         * 抢单卡片抢单结果
         */
        @JvmStatic
        fun hh_broadcast_new_order_strive_result_st(resultType: Int, version: Int) {
            // 开关关闭时不上报
            if (!BroadOrderResultApollo.allowTrack()) return
            // Only the result type and version are sent; no order id is included in this event.
            HashMap<String, Any?>().apply {
                put("result", resultType)
                put("version", version)
            }.let {
                OmegaTracker.getInstance().trackEvent("hh_broadcast_new_order_strive_result_st", it)
            }
        }
    }

}
