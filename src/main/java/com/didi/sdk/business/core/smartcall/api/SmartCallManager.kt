/*
 * Implements a singleton that holds the security call pushed by the server and overlays the host's
 * calling view on the current activity's content frame. setSecurityCallEntity stores the call and,
 * only while enabled, posts show to the main thread. show replaces any earlier view, and stop
 * forgets the call and removes the view on the main thread. The view's notify listener calls stop
 * and then the host's finish listener.
 */
package com.didi.sdk.business.core.smartcall.api

import android.app.Activity
import android.view.ViewGroup
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.smartcall.api.config.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.config.SmartCall
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.tools.utils.Schedulers

/**
 * 来电提醒: holds the reassurance call the server sent and shows the host app's calling view
 * over the current page until the call is over.
 */
class SmartCallManager private constructor() {

    /**
     * Volatile because the call and flag can be set from any thread, while show runs on the main
     * thread.
     */
    @Volatile
    private var entity: SecurityCallEntity? = null

    @Volatile
    private var enabled = false

    /**
     * Holds the single view on screen; the notify listener compares against it so that notices
     * from a replaced view are ignored.
     */
    private var callingView: ICallIngInterface? = null

    fun hasSecurityCall(): Boolean = entity != null

    fun getSecurityCallEntity(): SecurityCallEntity? = entity

    fun setSecurityCallEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isSecurityCallEnabled(): Boolean = enabled

    /** Keeps the call and, while calls are enabled, shows it on the main thread. */
    fun setSecurityCallEntity(entity: SecurityCallEntity?) {
        this.entity = entity
        // The call is kept even while disabled, but turning calls on later does not show it,
        // because setSecurityCallEnabled only stores the flag.
        if (entity != null && enabled) {
            Schedulers.executeOnMainThread { show(entity) }
        }
    }

    private fun show(entity: SecurityCallEntity) {
        // If there is no view factory or no current activity, nothing is shown, and the call stays
        // kept.
        val factory = SmartCall.getInstance().getSmartView() ?: return
        val activity: Activity = AppContextProvider.getInstance().currentActivity ?: return
        // The old view is cleared and detached first, so at most one calling view is on screen.
        callingView?.let { old ->
            callingView = null
            old.clear()
            (old.getView().parent as? ViewGroup)?.removeView(old.getView())
        }
        val view = factory.createSmartCallView(entity)
        view.initView()
        view.handlerInit(entity)
        view.setOnNotifyListener(object : ICallIngInterface.OnNotifyListener {
            override fun onNotify() {
                // A replaced view's notify is ignored here, so it cannot stop the newer call.
                if (callingView !== view) return
                stop()
                SmartCall.getInstance().getFinishListener()?.onCallFinish()
            }
        })
        callingView = view
        // The view goes into the activity's android.R.id.content frame, on top of the page.
        activity.findViewById<ViewGroup>(android.R.id.content)?.addView(view.getView())
    }

    fun getCallingView(): ICallIngInterface? = callingView

    /** Ends the call: the view is cleared and taken off the page, and the call forgotten. */
    fun stop() {
        // The call is forgotten even when no view is showing; callingView is cleared at once, so a
        // second stop returns early.
        entity = null
        val view = callingView ?: return
        callingView = null
        Schedulers.executeOnMainThread {
            view.clear()
            (view.getView().parent as? ViewGroup)?.removeView(view.getView())
        }
    }

    companion object {
        private val INSTANCE = SmartCallManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
