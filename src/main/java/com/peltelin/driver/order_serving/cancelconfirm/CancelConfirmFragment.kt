/*
 * Builds the cancel-confirm view and hands cancelling to CancelConfirmPresenter, created per view.
 * Its receiver passes the listed broadcasts to the presenter. It is registered in onCreateView and
 * unregistered in onDestroyView, so each view has exactly one registration.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import org.json.JSONObject

/**
 * The cancel-confirm page's content: what cancelling costs ("params_data": a JSON object whose
 * "title" and "content" replace the default texts), a button that cancels order "params_oid" and
 * one that keeps it. The page closes on the broadcasts [CancelConfirmPresenter.handlerReceiver] handles.
 */
class CancelConfirmFragment : Fragment() {

    /**
     * Set in onCreateView before the receiver is registered, so a broadcast never reaches an unset
     * presenter.
     */
    private lateinit var presenter: CancelConfirmPresenter

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = presenter.handlerReceiver(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hh_main_fragment_order_cancel_confirm, container, false)
        // Context and arguments may be null here and are passed as they are.
        presenter = CancelConfirmPresenter(context, arguments).also { it.attachView(this) }
        // Missing data makes the !! throw inside runCatching, and malformed JSON throws there too;
        // either way info is null and the default texts stay.
        val info = runCatching { JSONObject(arguments?.getString("params_data")!!) }.getOrNull()
        // A missing key gives an empty string, which is dropped, so the layout's text stays.
        info?.optString("title")?.takeIf { it.isNotEmpty() }?.let { view.findViewById<TextView>(R.id.cancel_confirm_title).text = it }
        info?.optString("content")?.takeIf { it.isNotEmpty() }?.let { view.findViewById<TextView>(R.id.cancel_confirm_content).text = it }
        // The order id is read at tap time and may be null.
        view.findViewById<View>(R.id.cancel_confirm_btn).setOnClickListener { presenter.cancelOrder(arguments?.getString("params_oid")) }
        view.findViewById<View>(R.id.cancel_confirm_keep_btn).setOnClickListener { closePage() }
        BroadcastHelper.registerReceiver(
            receiver, "action_serial_view_show", "action_order_canceled_by_driver", "action_order_cancel_by_passenger",
            ModifyDepartureHelper.ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT, "action_request_modify_destination",
            "action_show_order_safety_tips", ModifyDestinationHelper.ACTION_RECEIVE_MODIFY_DESTINATION_RESULT
        )
        return view
    }

    override fun onDestroyView() {
        // Unregistered before the presenter detaches, so no broadcast reaches a detached
        // presenter.
        BroadcastHelper.unregisterReceiver(receiver)
        presenter.detachView()
        super.onDestroyView()
    }

    fun closePage() {
        // Closes the host activity; when the fragment is detached, activity is null and nothing
        // happens.
        activity?.finish()
    }
}
