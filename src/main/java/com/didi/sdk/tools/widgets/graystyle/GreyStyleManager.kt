/*
 * Greys whitelisted pages through one lazily built strategy, gated by a stored flag. init must run
 * first: it hands over the whitelist, keeps the storage, applies the style at once if the flag is
 * already set, then requests a fresh flag. hookActivity checks the flag for each activity, so it
 * does nothing before init.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

object GreyStyleManager {

    private val mStyleStrategy: GreyStyleStrategy by lazy {
        getGreyStyleStrategy()
    }

    private fun getGreyStyleStrategy(): NormalGreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }

    private var mBizStorage: GreyStyleFlagStorage? = null

    @JvmStatic
    fun hookActivity(activity: Activity) {
        if (mBizStorage?.getGreyFlag() == true) {
            mStyleStrategy.hookActivity(activity)
        }
    }

    @JvmStatic
    fun init(app: Application,
             bizRequest: GreyStyleFlagRequest,
             bizStorage: GreyStyleFlagStorage,
             whitePage: List<String>) {
        // An empty whitelist leaves the storage null, so hookActivity does nothing.
        if (whitePage.isEmpty()) {
            return
        }
        mStyleStrategy.setWhitePage(whitePage)
        mBizStorage = bizStorage
        if (bizStorage.getGreyFlag()) {
            mStyleStrategy.apply(app)
        }

        // The new flag is only saved, so it takes effect on later checks.
        bizRequest.request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() {
                bizStorage.saveGreyFlag(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                bizStorage.saveGreyFlag(false)
            }
        })
    }


}
