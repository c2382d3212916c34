package com.didi.sdk.business.core.dispatch.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/** 调度红包弹窗: the pop-up's title and text, closed by its button. */
class EnvelopeDialogFragment(private val context: Context? = null, private val popInfo: DispatchDmcData.PopInfo? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the context and pop-up info lived only in fields and are gone, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hh_dispatch_dialog_envelope, container, false)
        view.findViewById<TextView>(R.id.hh_dispatch_envelope_title).text = popInfo?.popTitle
        view.findViewById<TextView>(R.id.hh_dispatch_envelope_content).text = popInfo?.popContent
        view.findViewById<TextView>(R.id.hh_dispatch_envelope_button).apply {
            text = popInfo?.popButton ?: context?.getString(R.string.hh_dispatch_know)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        return view
    }
}
