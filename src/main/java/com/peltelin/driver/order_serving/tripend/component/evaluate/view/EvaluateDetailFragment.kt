/*
 * A dialog that reads its arguments "data_evaluate", "is_evaluated" and "order_id". It shows the
 * choice's explain text once the driver has rated, or its icon text before that. The submit button
 * shows only before rating and when a choice is given. Tapping it sends the choice's state; on
 * success the refresh listener runs and the dialog closes. On failure the dialog stays open.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateRequests
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate

/**
 * One rating choice in detail; before the driver rated ("is_evaluated" 0) it can be given, after
 * which the trip end page is refreshed.
 */
class EvaluateDetailFragment : DialogFragment() {

    /**
     * The listener is a plain field, so a fragment the system recreates has none, and a success
     * then only dismisses.
     */
    private var refreshListener: (() -> Unit)? = null

    fun setRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hh_main_fragment_evaluate_detail, container, false)
        val content = arguments?.getSerializable("data_evaluate") as? ContentEvaluate
        // Missing arguments or a missing key count as not evaluated, since getInt falls back to 0.
        val evaluated = arguments?.getInt("is_evaluated") == 1
        root.findViewById<TextView>(R.id.evaluate_detail_text).text = if (evaluated) content?.explainText else content?.iconText
        root.findViewById<TextView>(R.id.evaluate_detail_submit).apply {
            visibility = if (evaluated || content == null) View.GONE else View.VISIBLE
            // The click listener is set even when the button is hidden. A hidden button gets no
            // taps, so content is non-null here.
            setOnClickListener { submit(content!!) }
        }
        return root
    }

    private fun submit(content: ContentEvaluate) {
        // The order id comes from the arguments and is null when "order_id" is absent.
        EvaluateRequests.SatisfactionRequest().submit(arguments?.getString("order_id"), content.stateEvaluate,
            object : NetRequestCallback<Any> {
                override fun onReceiveResponse(tag: String?, response: Any?) {
                    refreshListener?.invoke()
                    // Dismissing with state loss allowed avoids an exception when the answer
                    // arrives after the fragment's state was saved.
                    dismissAllowingStateLoss()
                }

                // On error the dialog stays open with its button, so the driver can submit again.
                override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                }
            })
    }
}
