/*
 * Declares the home module's services, which other modules get through the SPI ServiceLoader, as
 * HomeManager does. It groups page access, home data requests, the SFC info, listener registration
 * and the order-boom entry points. Register and unregister calls come in pairs and take the same
 * listener instance.
 */
package com.didi.sdk.business.core.home.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.DmcDiPushListener
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/** The home business as the other modules reach it through the service registry. */
@ServiceProvider
interface HomeBusinessServiceProvider {
    fun getHHHomeFragment(): Fragment
    fun requestHomeData()
    fun requestListenOrderGuide()
    /**
     * Pairs with getSFCInfoLiveData. HHHomeFragment sets the info from each home index answer, and
     * HomeFragmentManager observes the LiveData, treating null as no info.
     */
    fun setSFCInfoData(info: SFCInfo?)
    fun getSFCInfoLiveData(): LiveData<SFCInfo?>
    fun registerHomeContainerListener(listener: IHomeContainerListener)
    fun unregisterHomeContainerListener(listener: IHomeContainerListener)
    fun changeKCHomePage()
    fun addOrderBoomNotice(info: CalendarNoticeInfo?, callback: OnAddNoticeCallback?)
    fun startOrderBoomActivity(context: Context?)
    fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?)
    fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?)

    /** Told whether the order-boom notice was added. */
    interface OnAddNoticeCallback : HomeApi.ResultCallback
}
