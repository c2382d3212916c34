/*
 * Sends share requests to the share library in three ways: straight to WeChat, through a popup
 * menu, or to one chosen platform with optional mini-program fields. The methods share the global
 * view factory held by ShareConfig. The object's init sets the default factory the first time
 * ShareManager is used. showSharePopupMenu swaps in the popup factory only for the length of its
 * own share call.
 */
package com.didi.sdk.foundation.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.DirectShareHelper
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareLauncher
import com.didi.onekeyshare.callback.ICallback
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.share.view.DefaultShareViewFactory
import com.didi.sdk.foundation.share.view.PopupShareViewFactory
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmStatic

object ShareManager {

    /**
     * Runs once, on first access to the object, so the default factory is already in place before
     * any method here calls into the share library.
     */
    init {
        ShareConfig.getInstance().setViewFactory(DefaultShareViewFactory())
    }

    @JvmStatic
    @JvmOverloads
    fun shareToWxDirectly(
        activity: FragmentActivity,
        oneKeyShareInfo: OneKeyShareInfo,
        callback: ICallback.IPlatformShareCallback? = null
    ) {
        DirectShareHelper.shareToWx(activity, oneKeyShareInfo, callback)
    }

    @JvmStatic
    fun showSharePopupMenu(activity: FragmentActivity?, shareInfo: ShareInfo) {

        val page = OmegaTracker.getInstance().getPageName(activity)
        // This replaces any extra map the caller already put on shareInfo, so only the "page"
        // entry is sent.
        val extra = hashMapOf<String, String>()
        extra["page"] = page
        shareInfo.extra = extra

        // Use the popup view factory for this share only, then restore the default one
        ShareConfig.getInstance().setViewFactory(PopupShareViewFactory())
        ShareLauncher.share(activity, shareInfo, null, null, null)
        // The default comes back as soon as share returns, so only views the library builds during
        // that call use the popup factory.
        ShareConfig.getInstance().setViewFactory(DefaultShareViewFactory())

    }

    @JvmStatic
    fun showWXShare(
        activity: FragmentActivity?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: JSONObject?,
        platform: SharePlatform,
        callback: ICallback.IPlatformShareCallback?
    ) {
        // The list holds just the one platform the caller passed in.
        val platforms = ArrayList<SharePlatform>()
        platforms.add(platform)

        val shareInfo = ShareInfo()
        shareInfo.title = title
        shareInfo.content = content
        shareInfo.url = url
        shareInfo.imageUrl = imageUrl
        shareInfo.platforms = platforms
        // With no extra, type keeps whatever value ShareInfo starts with. With an extra, its three
        // keys are copied as strings (optString does not throw when a key is missing), and the
        // share is marked "miniApp".
        extra?.let {
            shareInfo.extra = HashMap()
            shareInfo.extra["appId"] = it.optString("appId")
            shareInfo.extra["path"] = it.optString("path")
            shareInfo.extra["miniprogramType"] = it.optString("miniprogramType")
            shareInfo.type = "miniApp"
        }
        // Unlike the popup path, the caller's callback is passed to the launcher here.
        ShareLauncher.share(activity, shareInfo, null, callback, null)
    }
}
