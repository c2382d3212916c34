package com.didi.sdk.business.core.home.api

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.model.event.HomeEvent
import com.didi.sdk.business.core.sfc.api.SFCApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

typealias HomeFragmentApi = HomeFragmentManager

/**
 * The home page's carpool page: while the home's carpool info ([HomeBusinessServiceProvider.getSFCInfoLiveData],
 * from the home index) is there, the carpool module's home fragment shows over the express feed; info
 * gone, or a turn to the express page (home event 2), takes it off.
 */
class HomeFragmentManager private constructor() {

    private var host: Fragment? = null
    private var pageId = View.NO_ID

    /** Called by the home page once its view is made: [container] holds its feed. */
    fun attach(host: Fragment, container: ViewGroup) {
        // A generated id, so the child fragment manager can place and find the carpool page by id.
        val page = FrameLayout(container.context).also { it.id = View.generateViewId() }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.host = host
        pageId = page.id
        // Tied to the host's view lifecycle, so the observer goes when that view does. It sees the
        // current value at once.
        HomeManager.getInstance().getSFCInfoLiveData().observe(host.viewLifecycleOwner) {
            if (it == null) dismiss() else showPage()
        }
        // EventBus throws on a second register, and attach runs again for every new view of the
        // home page.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun detach(host: Fragment) {
        // Only the host that attached can detach. A late detach from an older host leaves the
        // current one alone.
        if (this.host === host) {
            this.host = null
            EventBus.getDefault().unregister(this)
        }
    }

    /** Shows the carpool home itself: called once the driver signed, so the info's agreement is done. */
    fun show() {
        // Changing the held object tells no observer, since the LiveData value is not set anew.
        HomeManager.getInstance().getSFCInfoLiveData().value?.signAgreementInfo = null
        showPage()
    }

    fun dismiss() {
        // Without a host, or with one not added, nothing is removed. After a state save the
        // removal may be lost on restore.
        val fm = host?.takeIf { it.isAdded }?.childFragmentManager ?: return
        fm.findFragmentById(pageId)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
    }

    /** The page the carpool module gives (its sign page while an agreement waits to be signed). */
    private fun showPage() {
        val fm = host?.takeIf { it.isAdded }?.childFragmentManager ?: return
        // The carpool module gives a new fragment on every call, and it replaces the one there.
        fm.beginTransaction().replace(pageId, SFCApi.getInstance().service.getHomeFragment()).commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeEvent(event: HomeEvent) {
        // Type 2 is the turn to the express page.
        if (event.type == 2) {
            dismiss()
        }
    }

    companion object {
        private val INSTANCE = HomeFragmentManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
