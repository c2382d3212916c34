package com.peltelin.driver.app.third.audiorecorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

class PermissionTipsCardView(private val context: Context): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
    override fun getView(): View? {
        // Reuses the tips card already attached to the decor view, inflating it on first use
        val decorView = (context as? FragmentActivity)?.window?.decorView as? FrameLayout?
        return decorView?.let {
            // Looking up the id first keeps repeated calls from stacking a second card on the
            // decor view.
            var tipsView = it.findViewById<View>(R.id.permissionTips)
            if (tipsView == null) {
                // Inflating without attaching returns the card itself, which is then added to the
                // decor view.
                tipsView = LayoutInflater.from(context).inflate(R.layout.hh_layout_permission_tips_card, it, false)
                it.addView(tipsView)
            }
            tipsView
        }
    }

    /**
     * The title is ignored; only the content text is shown on the card.
     */
    override fun setTitle(title: String?): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView  = this

    override fun setContent(content: String?): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
        // Each call runs getView, so setting content may inflate and attach the card; non-activity
        // contexts silently do nothing.
        getView()?.findViewById<KfTextView>(R.id.permissionTipsContentView)?.text = content
        return this
    }

}
