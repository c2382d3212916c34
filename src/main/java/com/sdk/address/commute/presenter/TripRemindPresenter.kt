/*
 * Keeps the last server-confirmed work time, home time and message switch in three fields and
 * drives the view from them. onLoadData fills them. onTimeSelected and onSwitchChanged each post
 * one key through save, which shows a loading view that cannot be cancelled and runs its success
 * step only when errno is 0. A failed save resets the switch and shows a toast.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import com.didi.sdk.util.ToastHelper
import com.didichuxing.foundation.rpc.RpcService
import com.sdk.address.R
import com.sdk.address.commute.model.CommuteInfo
import com.sdk.address.commute.model.CommuteService
import com.sdk.address.util.NetworkErrorUtil
import com.sdk.address.util.ServerUrlConfig
import com.sdk.poibase.AddressParam
import com.sdk.poibase.BaseModel
import com.sdk.poibase.model.HttpResultBase
import java.io.IOException

/**
 * Loads the commute settings and saves each change. A time chosen replaces the work time when the
 * item's old text is the work time, else the home time; the view shows a change only once the
 * server has confirmed it.
 */
class TripRemindPresenter(
    private val view: ITripRemindContract.IView,
    private val context: Context,
    private val addressParam: AddressParam<*, *>
) : ITripRemindContract.IPresenter {

    /**
     * Stays empty until a load succeeds; onTimeSelected compares the old text with it to tell the
     * work time from the home time.
     */
    private var workTime = ""
    private var homeTime = ""
    private var messageOn = false

    /**
     * A new service is created for each request rather than kept.
     */
    private fun service() = BaseModel(context).createService(CommuteService::class.java, ServerUrlConfig.getCommonServerUrl())

    override fun onLoadData() {
        view.showLoadingView(true)
        service().getCommuteInfo(addressParam.toParamMap(context), object : RpcService.Callback<CommuteInfo> {
            override fun onSuccess(result: CommuteInfo?) {
                view.hideLoadingView()
                // A null body or a nonzero errno counts as a failure, and the fields keep their
                // earlier values.
                if (result == null || result.errno != 0) {
                    view.notifyHostActivityResult(false)
                    return
                }
                workTime = result.work_time ?: ""
                homeTime = result.home_time ?: ""
                messageOn = result.msg_switch == 1
                view.updateWorkTime(workTime)
                view.updateHomeTime(homeTime)
                view.updateTripMessageSwitchStatus(messageOn)
                view.notifyHostActivityResult(true)
            }

            override fun onFailure(e: IOException) {
                view.hideLoadingView()
                view.notifyHostActivityResult(false)
            }
        })
    }

    override fun onTimeSelected(oldTime: String, newTime: String) {
        if (newTime.isEmpty()) return
        // If both times are equal, the work time is replaced; before any load, an empty oldTime
        // also matches the work time.
        val isWork = oldTime == workTime
        save(if (isWork) "work_time" else "home_time", newTime) {
            if (isWork) {
                workTime = newTime
                view.updateWorkTime(newTime)
            } else {
                homeTime = newTime
                view.updateHomeTime(newTime)
            }
        }
    }

    override fun onSwitchChanged(isOn: Boolean) {
        save("msg_switch", if (isOn) 1 else 0) {
            messageOn = isOn
            view.updateTripMessageSwitchStatus(isOn)
        }
    }

    private fun save(key: String, value: Any, onSaved: () -> Unit) {
        // Each save starts from fresh address parameters and adds the one changed key, so only
        // that setting is sent.
        val params = addressParam.toParamMap(context)
        params[key] = value
        view.showLoadingView(false)
        service().updateCommuteInfo(params, object : RpcService.Callback<HttpResultBase> {
            override fun onSuccess(result: HttpResultBase?) {
                view.hideLoadingView()
                if (result != null && result.errno == 0) onSaved() else failed(null)
            }

            override fun onFailure(e: IOException) {
                view.hideLoadingView()
                failed(e)
            }
        })
    }

    /** The view goes back to what the server holds. */
    private fun failed(e: IOException?) {
        // Only the switch goes back to messageOn; the time labels need no reset because they
        // change only in onSaved.
        view.updateTripMessageSwitchStatus(messageOn)
        // A rejected errno passes null and a transport failure passes its IOException;
        // NetworkErrorUtil chooses between the network message and the general one.
        ToastHelper.showToast(context, if (NetworkErrorUtil.isNetworkError(e)) R.string.poi_one_address_error_net else R.string.poi_one_address_error_message)
    }
}
