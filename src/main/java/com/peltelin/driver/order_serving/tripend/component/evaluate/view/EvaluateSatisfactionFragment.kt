/*
 * Shows a dialog of rating choices built from the FeedbackSatisfaction in its arguments, and sends
 * the chosen state for the order id that is also in its arguments. onCreateView reads the data and
 * adds one choice view per item. A click on a choice calls submit. When the server answers, submit
 * tells the listener given to setSubCommitListener and closes the dialog.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateRequests
import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction

/** The rating choices of a trip the driver has not rated yet; a click submits one. */
class EvaluateSatisfactionFragment : DialogFragment() {

    /**
     * Null until setSubCommitListener is called; an answer that arrives with no listener still
     * closes the dialog.
     */
    private var subCommitListener: SubCommitListener? = null

    fun setSubCommitListener(listener: SubCommitListener) {
        subCommitListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hh_main_fragment_evaluate_satisfaction, container, false)
        // The safe cast turns missing or wrongly typed arguments into null, and the title and the
        // choice row then stay empty.
        val satisfaction = arguments?.getSerializable("data_feedbackSatisfaction") as? FeedbackSatisfaction
        root.findViewById<TextView>(R.id.evaluate_satisfaction_title).text = satisfaction?.titleEvaluate
        val choices = root.findViewById<LinearLayout>(R.id.evaluate_satisfaction_container)
        satisfaction?.contentEvaluateCollection?.forEach { item ->
            choices.addView(EvaluateContentView(root.context).apply {
                // Width 0 with weight 1 on each choice, so in a horizontal row four choices each
                // take a quarter of the width.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                setStateData(item.stateEvaluate, item.iconUnchoseUrl)
                setContentText(item.iconText)
                // The server receives the item's own stateEvaluate, not its position in the row.
                setOnClickListener { submit(item.stateEvaluate) }
            })
        }
        return root
    }

    private fun submit(state: Int) {
        EvaluateRequests.SatisfactionRequest().submit(arguments?.getString("order_id"), state,
            object : NetRequestCallback<Any> {
                override fun onReceiveResponse(tag: String?, response: Any?) {
                    subCommitListener?.onSubmitCommit()
                    // Allowing state loss lets the dialog close even when the answer arrives after
                    // the host has saved its state.
                    dismissAllowingStateLoss()
                }

                override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                }
            })
    }
}
