/*
 * Parses the hook info JSON carried in a DMC push message into a DialogInfo, and shows dialogs
 * either through the dialog service or through DialogManager. The DialogInfo from getDmcHookInfo
 * fits showCommonDialog, which shows it only when it has a title. showEnvelopeDialog works on its
 * own, hosting an EnvelopeDialogFragment built from a PopInfo.
 */
package com.didi.sdk.business.core.dispatch.hundredfiftyeightagbrxjr

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.component.EnvelopeDialogFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData.PopInfo
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.util.collection.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object DispatchDialogUtils {
    /**
     * 解析DMC hookinfo
     */
    fun getDmcHookInfo(dmcMsg: DmcMsg<DispatchDmcData.Data>): DialogInfo? {
        // Stays null when hookInfo is empty or is not valid JSON, so callers get null instead of a
        // JsonSyntaxException. Other exception types are not caught here.
        var result: DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.data.hookInfo)) {
                val gson = Gson()
                // The JSON is read as ExceptionInfo, and its toDialogInfo builds the result.
                result = gson.fromJson(
                    dmcMsg.data?.hookInfo,
                    DispatchDmcData.ExceptionInfo::class.java
                ).toDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            ApiLogger.getInstance().error("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return result
    }

    fun showCommonDialog(context: Context, dialogInfo: DialogInfo?) {
        // A null dialogInfo, or one with an empty title, is dropped without showing anything.
        if (null != dialogInfo && !TextUtils.isEmpty(dialogInfo.title)) {
            // Changes the caller's dialogInfo. An empty or missing button list is replaced by one
            // highlighted button with the localized acknowledgement text, so the shown dialog has
            // at least one button.
            if (CollectionUtils.isEmpty(dialogInfo.button)) {
                val mutableList = mutableListOf<DialogButtonInfo>()
                mutableList.add(DialogButtonInfo().apply {
                    text = context.getString(R.string.hh_dispatch_know)
                    is_highlight = true
                    type = 2
                })
                dialogInfo.button = mutableList
            }
            DialogServiceManager.getInstance().showDialog(context, dialogInfo)
        }
    }

    fun showEnvelopeDialog(
        supportFragmentManager: FragmentManager,
        context: Context,
        popInfo: PopInfo?
    ) {
        // Shows the fragment when popInfo is null or has a non-empty popTitle. A PopInfo with an
        // empty title shows nothing.
        if (null == popInfo || !TextUtils.isEmpty(popInfo.popTitle)) {
            DialogManager.getInstance().show(
                supportFragmentManager,
                EnvelopeDialogFragment(context, popInfo),
                0
            )
        }
    }
}
