/*
 * Declares the three allowed display-state integers for the voice assistant view. The
 * source-retained IntDef lets lint flag any other Int passed where this annotation is applied.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import androidx.annotation.IntDef

@IntDef(
    VoiceAssistantShowType.SHOW_TYPE_NORMAL_LISTEN,
    VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT,
    VoiceAssistantShowType.SHOW_TYPE_ABNORMAL)
@Retention(AnnotationRetention.SOURCE)
annotation class VoiceAssistantShowType {
    companion object {

        //正常态正在收音的形态
        const val SHOW_TYPE_NORMAL_LISTEN = 0

        //正常态话筒形态
        const val SHOW_TYPE_NORMAL_DEFAULT = 2

        //异常态形态
        const val SHOW_TYPE_ABNORMAL = 1
    }
}
