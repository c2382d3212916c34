/*
 * Shows server-described custom dialog content. setData parses a CustomView's JSON into a model
 * and, for intercept models, appends an InterceptEndOffCustomView to the inflated container. That
 * child's button clicks go to whichever listener is current at click time, so the listener may be
 * set before or after setData.
 */
package com.didi.sdk.business.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.model.CustomModelParser
import com.didi.sdk.business.view.customview.model.InterceptCustomModel
import com.didi.sdk.business.view.customview.view.InterceptEndOffCustomView
import com.google.gson.JsonParser

class InterceptCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val llCustom: LinearLayout

    private var actionListener: OnInterceptCustomActionListener? = null

    init {
        // With attachToRoot true, the layout becomes this FrameLayout's child and the returned
        // view is this FrameLayout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.hh_intercept_custom_view, this, true)
        llCustom = view.findViewById(R.id.mLl_custom)
    }

    /**
     * refresh ui
     */
    fun setData(view: DialogServiceProvider.DialogInfo.CustomView?) {
        if (view == null) return
        // JsonParser.parseString throws on malformed JSON rather than returning null, so only a
        // null model is skipped here.
        val customModel = CustomModelParser.parse(view.viewType, JsonParser.parseString(view.customViewData)) ?: return
        if (customModel is InterceptCustomModel) {
            val finishChargeOffCustomView = InterceptEndOffCustomView(context)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            val params = LinearLayout.LayoutParams(-1, -2)
            finishChargeOffCustomView.updateUi(customModel)
            finishChargeOffCustomView.setOnInterceptCustomActionListener(object : InterceptEndOffCustomView.OnInterceptCustomActionListener{
                override fun onButtonClick() {
                    actionListener?.onButtonClick()
                }
            })
            // Each call adds another child without removing earlier ones, so calling setData twice
            // shows two views.
            llCustom.addView(finishChargeOffCustomView, params)
        }
    }

    /**
     * set OnActionListener
     */
    fun setOnInterceptCustomActionListener(actionListener: OnInterceptCustomActionListener) {
        // Replaces any earlier listener.
        this.actionListener = actionListener
    }

    interface OnInterceptCustomActionListener {
        fun onButtonClick()
    }
}
