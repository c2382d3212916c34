/*
 * Groups the remote config key names for the passenger-cancel and grab-success card texts, plus
 * the field names read from each config.
 */
package com.didi.sdk.business.core.broadorder.view.card

class BroadOrderViewApollos {

    companion object {
        /*乘客取消卡片的文案配置*/
        const val HHDRIVER_PASSENGER_CANCEL_BOARD = "hhdriver_passenger_cancel_card_text"
        /**
         * Both cards use the same three field names for title, subtitle and spoken text; only the
         * config key differs.
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TITLE = "title"
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_SUBTITLE = "subtitle"
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TTS = "tts"

        /*抢单成功卡片的文案配置*/
        const val HHDRIVER_STRIVED_BOARD = "hhdriver_strived_card_text"
        const val HHDRIVER_STRIVED_BOARD_PARAM_TITLE = "title"
        const val HHDRIVER_STRIVED_BOARD_PARAM_SUBTITLE = "subtitle"
        const val HHDRIVER_STRIVED_BOARD_PARAM_TTS = "tts"
    }
}
