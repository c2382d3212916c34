/*
 * Implements the home business service interface and is registered through the ServiceProvider
 * annotation, so callers get it by that interface. Most methods forward to a home-module helper:
 * the command sender, container manager, event bus, order-boom utilities or the push wrapper. The
 * only state it owns is the SFC info holder. setSFCInfoData writes into it and getSFCInfoLiveData
 * hands out a read-only view of the same holder.
 */
package com.didi.sdk.business.core.home.hundredfiftyeightagbrxjr

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.push.DmcApiWrapper
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.business.core.home.HomeCommandSender
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.home.model.event.HomeEvent
import com.didi.sdk.business.core.home.orderboom.util.OrderBoomUtils
import com.didi.sdk.business.core.home.orderboom.view.OrderBoomActivity
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.didichuxing.foundation.spi.annotation.ServiceProvider

import org.greenrobot.eventbus.EventBus

@ServiceProvider(HomeBusinessServiceProvider::class)
class HomeBusinessServiceProviderImpl : HomeBusinessServiceProvider {
    /**
     * Mutable backing holder that only this class writes; outside code sees it through the
     * read-only alias below.
     */
    private val _sfcInfoData = MutableLiveData<SFCInfo?>()
    private val sfcInfoData: LiveData<SFCInfo?> = _sfcInfoData

    /**
     * Builds a new fragment on every call, so each caller gets its own instance.
     */
    override fun getHHHomeFragment(): Fragment {
        return HHHomeFragment()
    }

    override fun requestHomeData() {
        HomeCommandSender.send(32)
    }

    override fun requestListenOrderGuide() {
        HomeCommandSender.send(4)
    }

    override fun setSFCInfoData(info: SFCInfo?) {
        // postValue may be called from a background thread and delivers the value on the main
        // thread. If several values are posted before that happens, observers get only the last
        // one.
        _sfcInfoData.postValue(info)
    }

    /**
     * Returns the same instance on every call, so all observers share each update.
     */
    override fun getSFCInfoLiveData(): LiveData<SFCInfo?> {
        return sfcInfoData
    }

    override fun registerHomeContainerListener(listener: IHomeContainerListener) {
        HomeContainerManager.registerHomeContainerListener(listener)
    }

    override fun unregisterHomeContainerListener(listener: IHomeContainerListener) {
        HomeContainerManager.unregisterHomeContainerListener(listener)
    }

    override fun changeKCHomePage() {
        // Posts on the default EventBus, so only subscribers registered for HomeEvent receive
        // this.
        EventBus.getDefault().post(HomeEvent(2))
    }

    /**
     * Null info or callback is passed through unchanged to OrderBoomUtils.queryNotice.
     */
    override fun addOrderBoomNotice(info: CalendarNoticeInfo?, callback: HomeBusinessServiceProvider.OnAddNoticeCallback?) {
        OrderBoomUtils.queryNotice(info, callback)
    }

    override fun startOrderBoomActivity(context: Context?) {
        OrderBoomActivity.start(context)
    }

    override fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        // Adds the listener to the shared DmcApiWrapper singleton. It keeps receiving pushes until
        // the matching unregister call removes it.
        DmcApiWrapper.getInstance().addCallback(listener)
    }

    override fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DmcApiWrapper.getInstance().removeCallback(listener)
    }

}
