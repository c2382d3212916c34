/*
 * Reports whether the device is ringing or in a call by reading TelephonyManager.callState through
 * the application context. If the context or service is missing, or reading the state throws, the
 * cached sCurrCallState is used instead, and it starts as idle.
 */
package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.telephony.TelephonyManager
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.peltelin.driver.util.SystemServiceUtil

class CallStateReceiver {

    companion object {

        private var sCurrCallState = TelephonyManager.CALL_STATE_IDLE

        fun isCalling(context: Context?): Boolean {
            val tm = context?.applicationContext?.let { SystemServiceUtil.getSystemService(it, Context.TELEPHONY_SERVICE) } as? TelephonyManager
            var currState = sCurrCallState
            tm?.let {
                try {
                    currState = it.callState
                    AudioRecordBizHolder.getLogger().log("CallStateReceiver -> 通话状态：$currState")
                } catch (ignore: Exception) {
                }

            }
            // OFFHOOK and RINGING count as calling. IDLE or any other value gives false.
            return currState == TelephonyManager.CALL_STATE_RINGING || currState == TelephonyManager.CALL_STATE_OFFHOOK
        }
    }


}
