/*
 * Inflates a fee-explain layout and, from a FeeExplainModel, shows either a tappable question row
 * or a title and description block. A non-empty url wins: the question row is revealed, a view
 * event is tracked, and a tap hands the url to the caller and tracks a click event.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kf.universal.base.analytics.EventTracker
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.bean.FeeExplainModel

class FeeExplainView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.universal_fee_explain_view, this, true)
    }

    fun setData(model: FeeExplainModel, callback: (url: String) -> Unit) {
        // The url is checked first, so a model with both a url and a title shows only the question
        // row.
        if (!model.url.isNullOrEmpty()) {
            val ll = findViewById<View>(R.id.layout_fee_question)
            ll.visibility = View.VISIBLE
            ll.setOnClickListener(QuestionClickListener(callback, model))

            EventTracker.trackEvent("kf_end_price_questions_sw", mapOf("scene" to model.scene))
        } else if (!model.title.isNullOrBlank() || !model.desc.isNullOrBlank()) {
            val feeExplainView = findViewById<View>(R.id.layout_fee_explain)
            feeExplainView.visibility = View.VISIBLE
            val titleView = findViewById<TextView>(R.id.tv_explain_title)
            titleView.text = model.title
            val descView = findViewById<TextView>(R.id.tv_explain_desc)
            descView.text = model.desc
        }
    }

    private class QuestionClickListener(private val callback: (url: String) -> Unit, private val model: FeeExplainModel) : View.OnClickListener {
        override fun onClick(v: View) {
            // The listener is attached only after url was found non-empty.
            callback(model.url!!)
            EventTracker.trackEvent("kf_end_price_questions_ck", mapOf("scene" to model.scene))
        }
    }
}
