package com.didi.sdk.foundation.share.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.onekeyshare.view.IShareViewFactory
import com.didi.sdk.foundation.share.R

/**
 * The share menu: one row per platform the share offers (all when it names none); a tap shares
 * to that platform and closes the menu.
 */
open class DefaultShareViewFactory : IShareViewFactory {

    override fun createShareView(activity: Activity, info: ShareInfo, onPick: IShareViewFactory.OnPick): Dialog {
        val dialog = Dialog(activity)
        val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // A null or empty list offers every platform.
        val platforms = info.platforms?.takeUnless { it.isEmpty() } ?: SharePlatform.values().toList()
        platforms.forEach { platform ->
            rows.addView(row(activity, label(platform)) {
                // Order: the hook runs, then the menu closes, then the caller learns the pick.
                onPlatformClick(info, platform)
                dialog.dismiss()
                onPick.onPick(platform)
            })
        }
        // Extra rows go below the platforms; subclasses may also adjust the dialog here.
        addRows(activity, rows, info, dialog)
        dialog.setContentView(rows)
        return dialog
    }

    protected open fun onPlatformClick(info: ShareInfo, platform: SharePlatform) {}

    protected open fun addRows(activity: Activity, rows: LinearLayout, info: ShareInfo, dialog: Dialog) {}

    protected fun row(activity: Activity, text: Int, onClick: () -> Unit) = TextView(activity).apply {
        setText(text)
        gravity = Gravity.CENTER
        // Padding is in pixels, not dp.
        setPadding(0, 32, 0, 32)
        setOnClickListener { onClick() }
    }

    private fun label(platform: SharePlatform) =
        if (platform == SharePlatform.WXMOMENTS_PLATFORM) R.string.share_moments else R.string.share_wechat
}
