/*
 * Shows the voice assistant's state as a text view whose text and background colour follow
 * setShowType, and passes each tap to the presenter. The presenter, set with setPresenter, also
 * controls visibility through setViewVisible and reads it back with isShowing.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter

/** The voice assistant card: a microphone button whose text and colour tell its state. */
class VoiceAssistantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var presenter: VoiceAssistantPresenter? = null

    @VoiceAssistantShowType
    var showType = VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT
        /**
         * Only setShowType changes this value, which keeps it in step with the text and colour on
         * screen.
         */
        private set

    init {
        // Taps before setPresenter has been called do nothing.
        setOnClickListener { presenter?.onMicClick() }
        setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT)
    }

    fun setPresenter(presenter: VoiceAssistantPresenter) {
        this.presenter = presenter
    }

    fun setViewVisible(visible: Int) {
        visibility = visible
    }

    fun isShowing() = visibility == View.VISIBLE

    fun setShowType(@VoiceAssistantShowType type: Int) {
        showType = type
        // Every type other than listen and abnormal, including the default, gets the default text
        // and colour.
        val (text, color) = when (type) {
            VoiceAssistantShowType.SHOW_TYPE_NORMAL_LISTEN -> R.string.hh_voice_assistant_listen to R.color.hh_voice_assistant_listen
            VoiceAssistantShowType.SHOW_TYPE_ABNORMAL -> R.string.hh_voice_assistant_abnormal to R.color.hh_voice_assistant_abnormal
            else -> R.string.hh_voice_assistant_default to R.color.hh_voice_assistant_default
        }
        setText(text)
        setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
