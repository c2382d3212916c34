package com.didi.sdk.business.core.home.hundredfiftyeightagbrxjr

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.push.PushListener
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.api.HomeFragmentManager
import com.didi.sdk.business.core.home.api.listener.HomeContainerListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.HomeNotice
import com.didi.sdk.business.core.home.orderboom.util.OrderBoomUtils
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The home container as [HomeApi] callers reach it through the service registry (via
 * HomeApiProxy): the carpool page over the feed, the container's notice and its title-bar listeners.
 */
@ServiceProvider(HomeApi::class)
class HomeApiImpl : HomeApi {

    /**
     * Each instance the registry makes keeps its own notice; none is shared between instances.
     */
    private val notice = MutableLiveData<HomeNotice>()

    /**
     * Both go to the single HomeFragmentManager. Without an attached home page, hide does nothing.
     */
    override fun hide() = HomeFragmentManager.getInstance().dismiss()

    override fun show() = HomeFragmentManager.getInstance().show()

    /**
     * postValue may be called from any thread. When several are posted before the main thread
     * runs, only the last is delivered.
     */
    override fun updateNotice(notice: HomeNotice) = this.notice.postValue(notice)

    /**
     * Handed out read-only, so only updateNotice can change it.
     */
    override fun observeNotice(): LiveData<HomeNotice> = notice

    /**
     * The listeners are kept by HomeContainerManager, not here. Unbind with the same instance that
     * was bound.
     */
    override fun bindCallback(callback: HomeContainerListener) = HomeContainerManager.registerHomeContainerListener(callback)

    override fun unbindCallback(callback: HomeContainerListener) = HomeContainerManager.unregisterHomeContainerListener(callback)

    /**
     * A new home fragment on every call; the caller owns it.
     */
    override fun getFragment(): Fragment = HHHomeFragment()

    override fun queryNotice(info: CalendarNoticeInfo?, callback: HomeApi.ResultCallback?) = OrderBoomUtils.queryNotice(info, callback)

    // The container keeps no state of its own to set up or release, and its pushes come through
    // the home business's DMC listeners, so these have nothing to do.
    override fun init(context: Context) {}

    override fun destroy() {}

    override fun register(callback: PushListener<*>) {}

    override fun unregister(callback: PushListener<*>) {}
}
