/*
 * Loads dispatch detail data through DispatchRepository, publishes it to observers through
 * dispatchData, and reports arrival for a dispatch. getOnceDispatchDetailData records the dispatch
 * id and scene; on success it schedules _loopDispatchDetailDataTask on the main thread, and that
 * task calls getOnceDispatchDetailData again, so the fetches form a chain until
 * stopPollDispatchDetail removes the pending run. getPollDispatchDetailData makes one fetch and
 * schedules nothing. requestDispatchArrived either shows a dialog or replaces the current activity
 * with DispatchWaitActivity.
 */
package com.didi.sdk.business.core.dispatch

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity
import com.didi.sdk.business.core.dispatch.hundredfiftyeightagbrxjr.DispatchDialogUtils
import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson

class DispatchViewModel : ViewModel() {
    private var _dispatchID : String? = null
    private var _scene : Int ?  = null
    /**
     * Delay for the next scheduled run, as returned by Schedulers.pollingWithMinTimeMillis; the
     * failure path reuses it once it is set.
     */
    private var _delaySeconds: Long? = null
    private val _dispatchData = MutableLiveData<DispatchDetailResponse.Data>()
    /**
     * Last successful data, which the failure path reads for an interval when no delay has been
     * computed yet.
     */
    private var _data : DispatchDetailResponse.Data? = null

    val dispatchData: LiveData<DispatchDetailResponse.Data>
        get() = _dispatchData

    // Requests the detail data again with the last dispatch id and scene
    private val _loopDispatchDetailDataTask = Runnable {
        // With no dispatch id recorded nothing runs; otherwise the call reschedules this same task
        // on its callbacks.
        this._dispatchID?.let { getOnceDispatchDetailData(it, this._scene) }
    }

    fun stopPollDispatchDetail() {
        Schedulers.removeMainThreadTask(_loopDispatchDetailDataTask)
    }

    fun getOnceDispatchDetailData(dispatchID: String,scene:Int?,action:Int? = null) {
        this._scene = scene
        this._dispatchID = dispatchID

        DispatchRepository.getOnceDispatchDetailData(dispatchID,scene,action, object : DispatchRepository.Callback {
            override fun onSuccess(`object`: Any?) {
                val response = `object` as? DispatchDetailResponse
                // A nonzero errno or null data posts nothing and schedules no further run, so the
                // chain ends here.
                if (response != null && response.errno == 0) {
                    if (response.data != null) {
                        _dispatchData.value = response.data
                        _data = response.data
                        // The data's scene is treated as seconds: scene 3 passes 3000 ms, and a
                        // null scene passes 0.
                        _delaySeconds = Schedulers.pollingWithMinTimeMillis((response.data.scene?: 0).toLong() * 1000)
                        Schedulers.executeOnceOnMainThreadDelay(_loopDispatchDetailDataTask, _delaySeconds)
                    }
                }
            }

            override fun onFail(`object`: Any?) {
                val response = `object` as? BaseNetResponse
                DebugLogger.getInstance().log(response?.errmsg)
                // Only computed when no earlier delay exists; with no successful data yet, the
                // interval is 0.
                if (_delaySeconds == null) {
                    val interval = _data?.scene ?: 0
                    _delaySeconds = Schedulers.pollingWithMinTimeMillis(interval.toLong() * 1000)
                }

                // Failures still schedule the next run, so errors do not end the chain.
                Schedulers.executeOnceOnMainThreadDelay(
                    _loopDispatchDetailDataTask, _delaySeconds
                )
            }
        })
    }

    fun getPollDispatchDetailData(dispatchID: String,scene: Int?,action: Int? = null){
        this._scene = scene
        this._dispatchID = dispatchID
        // Updates _scene and _dispatchID like the polling variant, so a later loop run uses these
        // values.
        DispatchRepository.getOnceDispatchDetailData(dispatchID,scene,action, object : DispatchRepository.Callback {
            override fun onSuccess(`object`: Any?) {
                val response = `object` as? DispatchDetailResponse
                if (response != null && response.errno == 0) {
                    if (response.data != null) {
                        _dispatchData.value = response.data
                        _data = response.data
                    }
                }
            }

            override fun onFail(`object`: Any?) {
                val response = `object` as? BaseNetResponse
                DebugLogger.getInstance().log(response?.errmsg)
            }
        })
    }

    fun requestDispatchArrived(dispatchID:String,context : FragmentActivity,popInfo: DispatchDmcData.PopInfo? = null){
        DispatchRepository.requestDispatchArrived(dispatchID, object : DispatchRepository.Callback {
            override fun onSuccess(`object`: Any?) {
                val response = `object` as? DispatchArrivedResponse
                // Dialog info takes precedence: the return leaves onSuccess before any navigation,
                // even when errno is 0.
                response?.data?.dialogInfo?.let {
                    DispatchDialogUtils.showCommonDialog(context, it)
                    return
                }

                if (response != null && response.errno == 0) {
                    // The current activity is finished and the wait screen is started with the
                    // dispatch id and, when present, popInfo serialized to JSON by Gson.
                    context.finish()
                    val intent = Intent(context, DispatchWaitActivity::class.java)
                    intent.putExtra("dispatch_id", dispatchID)
                    popInfo?.let {
                        intent.putExtra("pop_info", Gson().toJson(popInfo))
                    }
                    context.startActivity(intent)
                }
            }

            // Failure is only logged; there is no retry, dialog or navigation.
            override fun onFail(`object`: Any?) {
                val response = `object` as? BaseNetResponse
                DebugLogger.getInstance().log(response?.errmsg)
            }
        })
    }

}
