/*
 * Sends the voice assistant card show tracking event; order_id is added only when orderId is
 * non-null, otherwise the event carries an empty map.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.OmegaTracker

class VoiceAssistantOmegaUtil {
    companion object {
        @JvmStatic
        fun voiceAssistantCardShow(orderId: String?) {
            val omegaMap: MutableMap<String, Any?> = mutableMapOf()
            orderId?.let { omegaMap["order_id"] = it }
            OmegaTracker.getInstance()
                .trackEvent("hh_voice_assistant_card_sw", omegaMap)
        }

    }
}
