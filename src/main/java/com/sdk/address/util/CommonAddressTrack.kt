/*
 * Sends address-page analytics events through OmegaSDK.trackEvent, with each helper building a
 * fresh HashMap of parameters named after the event's fields.
 */
package com.sdk.address.util

import com.didichuxing.omega.sdk.init.OmegaSDK

class CommonAddressTrack {
    companion object {
        fun kf_address_pg_sw(is_home: String, is_company: String) {
            val params = HashMap<String, Any>()
            params["is_home"] = is_home
            params["is_company"] = is_company
            OmegaSDK.trackEvent("kf_address_pg_sw", params)
        }

        /**
         * Sends an empty parameter map rather than null; the company click below does the same.
         */
        fun kf_address_home_ck() {
            val params = HashMap<String, Any>()
            OmegaSDK.trackEvent("kf_address_home_ck", params)
        }

        fun kf_address_company_ck() {
            val params = HashMap<String, Any>()
            OmegaSDK.trackEvent("kf_address_company_ck", params)
        }

        /**
         * The companion's business-line and function-name constants fit the two string arguments;
         * result is sent as an Int, not a string.
         */
        fun kf_address_setting_item_ck(businessLine: String, functionName: String, result: Int) {
            val params = HashMap<String, Any>()
            params["business_line"] = businessLine
            params["function_name"] = functionName
            params["result"] = result
            OmegaSDK.trackEvent("kf_address_setting_item_ck", params)
        }

        val BUSINESS_LINE_KF = "kf"
        val BUSINESS_LINE_WYC = "wyc"

        val FUNCTION_NAME_SAVE_ADDRESS = "save_address" //The function of saving addresses

        val FUNCTION_NAME_COMMUTE_MSG = "commute_msg" //Message reminder for daily commute
    }
}
