/*
 * Shows the wait screen for one dispatch task. The view model's dispatchData LiveData fills the
 * title and content views. The intent's dispatch_id starts the detail fetch, and an optional
 * pop_info extra, a JSON string, opens the envelope dialog. onDestroy stops the view model's
 * detail polling.
 */
package com.didi.sdk.business.core.dispatch.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.core.dispatch.DispatchViewModel
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.hundredfiftyeightagbrxjr.DispatchDialogUtils
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.google.gson.Gson

/**
 * 调度等待页: after the driver reached the dispatch point, polls the task's detail and shows it,
 * with the red-envelope pop-up the arrival carried.
 */
class DispatchWaitActivity : FragmentActivity() {

    private lateinit var viewModel: DispatchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_dispatch_activity_wait)
        val titleView = findViewById<TextView>(R.id.hh_dispatch_wait_title)
        val contentView = findViewById<TextView>(R.id.hh_dispatch_wait_content)
        // The provider scopes the view model to this activity, so it survives a configuration
        // change instead of being rebuilt.
        viewModel = ViewModelProvider(this).get(DispatchViewModel::class.java)
        viewModel.dispatchData.observe(this) { data ->
            titleView.text = data.title
            contentView.text = data.content
        }
        val dispatchId = intent.getStringExtra("dispatch_id")
        // A missing or empty id closes the page before any fetch. viewModel is already assigned by
        // then, so onDestroy still calls stopPollDispatchDetail.
        if (dispatchId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.getOnceDispatchDetailData(dispatchId, null)
        intent.getStringExtra("pop_info")?.let {
            // Gson maps pop_title, pop_content and pop_button onto PopInfo. Keys absent from the
            // JSON stay null.
            val popInfo = Gson().fromJson(it, DispatchDmcData.PopInfo::class.java)
            DispatchDialogUtils.showEnvelopeDialog(supportFragmentManager, this, popInfo)
        }
    }

    override fun onDestroy() {
        // Without this check, reaching onDestroy with viewModel never assigned would throw
        // UninitializedPropertyAccessException from the lateinit read.
        if (::viewModel.isInitialized) {
            viewModel.stopPollDispatchDetail()
        }
        super.onDestroy()
    }
}
