package com.didi.sdk.foundation.share.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.foundation.share.R
import com.didi.sdk.foundation.share.ShareOmegaUtil

/**
 * The screenshot share popup at the bottom: the platforms and a cancel row, each tap tracked with
 * the page the share was made on.
 */
class PopupShareViewFactory : DefaultShareViewFactory() {

    override fun onPlatformClick(info: ShareInfo, platform: SharePlatform) {
        // The page may be absent; the report then gets null.
        val page = info.extra?.get("page")
        if (platform == SharePlatform.WXMOMENTS_PLATFORM) ShareOmegaUtil.reportMomentClick(page)
        else ShareOmegaUtil.reportWechatClick(page)
    }

    override fun addRows(activity: Activity, rows: LinearLayout, info: ShareInfo, dialog: Dialog) {
        // The cancel row comes last, below the platforms, and reports before closing.
        rows.addView(row(activity, R.string.share_cancel) {
            ShareOmegaUtil.reportCancelClick(info.extra?.get("page"))
            dialog.dismiss()
        })
        // With no window the popup keeps its default placement.
        dialog.window?.setGravity(Gravity.BOTTOM)
    }
}
