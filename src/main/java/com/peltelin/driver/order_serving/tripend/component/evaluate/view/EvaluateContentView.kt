/*
 * Inflates its layout into itself and keeps the icon and the text. Callers fill it with
 * setContentText, then setStateData for a rating choice or setQuestionData for a questionnaire
 * answer. The order id, question id and answer state are held on the view.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

/** One choice of the trip end's rating or questionnaire: an optional icon and its text. */
class EvaluateContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon: NetImageView
    private val text: KfTextView
    private var oid: String? = null
    private var questionId: String? = null
    private var answerState = 0

    /**
     * The layout is attached to this view, so the two lookups below must come after the inflate to
     * find their children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.hh_main_view_evaluate_content, this, true)
        icon = findViewById(R.id.evaluate_content_icon)
        text = findViewById(R.id.evaluate_content_text)
    }

    fun setOid(oid: String?) {
        this.oid = oid
    }

    /** An answered question (status 1) shows its answer selected. */
    fun setQuestionData(questionAnswerStatus: Int, answerState: Int, answerText: String?, questionId: String?) {
        this.answerState = answerState
        this.questionId = questionId
        // The answer text also becomes the view's content description.
        contentDescription = answerText
        // Status 1 selects the view; any other value, such as 0, clears the selection.
        isSelected = questionAnswerStatus == 1
    }

    fun setContentText(content: String?) {
        text.text = content
    }

    fun setStateData(state: Int, iconUrl: String?) {
        answerState = state
        // A null or empty URL hides the icon, but loadImage is still called.
        icon.visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        icon.loadImage(iconUrl)
    }

    fun setTextColorRes(colorRes: Int) {
        // ColorRes must be a color resource id, resolved through the view's context, not a raw
        // color value.
        text.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
