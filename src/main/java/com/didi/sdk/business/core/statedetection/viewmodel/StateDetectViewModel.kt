/*
 * Drives a state-detection flow. startDetect arms a 20-second main-thread timeout and sends the
 * check request; a failed request posts Error. The detection result arrives later as a push JSON
 * string passed to handlePush, which parses it, publishes a StateDetectBean and cancels the
 * timeout; if no push lands first, the timeout posts Timeout instead. Each state is kept in an
 * internal MutableLiveData and exposed as read-only LiveData, and the follow-up recommendation and
 * driver-feature updates run as coroutines in viewModelScope.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.statedetection.data.CommonDataBean
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectBean.WeakInfo
import com.didi.sdk.business.core.statedetection.data.StateDetectPushBean
import com.didi.sdk.business.core.statedetection.data.StateDetectStatus
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.net.StateDetectRemoteBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch

/**
 * @brief 状态检测的ViewModel
 */
class StateDetectViewModel : ViewModel() {

    companion object {
        private const val TAG = "StateDetectViewModel"
        /**
         * Timeout in milliseconds (20000 ms = 20 s) before an unanswered detection is marked
         * Timeout.
         */
        private const val TIME_OUT = 20000L
    }

    //状态监听 状态变化
    internal val _stateDetectStatus = MutableLiveData<StatusResult>()
    /**
     * The internal mutable holders let code in the same module write state, while observers only
     * see the read-only LiveData views.
     */
    val stateDetectStatus: LiveData<StatusResult> = _stateDetectStatus

    //状态监听数据变化
    internal val _stateDetectData = MutableLiveData<StateDetectBean>()
    val stateDetectData: LiveData<StateDetectBean> = _stateDetectData

    //通用数据
    internal val _stateDetectCommonData = MutableLiveData<CommonDataBean>()
    val stateDetectCommonData: LiveData<CommonDataBean> = _stateDetectCommonData

    //强提示列表状态
    internal val _strongInfoListStatus = MutableLiveData<StateDetectStatus.Status>()
    val strongInfoListStatus: LiveData<StateDetectStatus.Status> = _strongInfoListStatus

    /**
     * One shared instance, so handlePush can remove exactly the task that startDetect scheduled.
     */
    private val mTimeoutRunnable = Runnable {
        ApiLogger.getInstance().debug(TAG, "mTimeoutRunnable")
        _stateDetectStatus.value = StatusResult.Timeout
    }

    /**
     * Only starts the check; a successful response posts nothing here, because the result comes in
     * through handlePush.
     */
    fun startDetect() {
        ApiLogger.getInstance().debug(TAG, "startDetect")
        Schedulers.executeOnceOnMainThreadDelay(mTimeoutRunnable, TIME_OUT)
        StateDetectRemoteBiz().doOrderListeningStateCheckRequest(object : NetRequestCallback<BaseNetResponse> {

            override fun onReceiveResponse(type: String?, response: BaseNetResponse?) {
                // A null response counts as a failure, as does any errno other than 0.
                val isSucc = response != null && response.errno == 0
                if (!isSucc) {
                    //主服务端返回错误 结束
                    _stateDetectStatus.value = StatusResult.Error
                }
            }

            override fun onReceiveError(type: String?, response: BaseNetResponse?) {
                _stateDetectStatus.value = StatusResult.Error
            }
        })
    }

    fun startLoading() {
        _stateDetectStatus.value = StatusResult.Loading
    }

    fun successStatus() {
        _stateDetectStatus.value = StatusResult.Success
    }

    /**
     * Writes LiveData through value, so it must be called on the main thread; any parse failure is
     * logged and swallowed, leaving the data unchanged and the timeout still armed.
     */
    fun handlePush(msg: String) {
        try {
            ApiLogger.getInstance().debug(TAG, "handlePush msg: $msg")
            val mAllBean = Gson().fromJson(msg, StateDetectPushBean::class.java)
            // 转换weakInfoJson 为WeakInfo
            val listType = StrongInfoListType().type
            // Gson needs the TypeToken to keep the element type of the list; a null weakInfoJson
            // gives a null list rather than an exception.
            val weakInfo: List<WeakInfo>? = Gson().fromJson(mAllBean.weakInfoJson, listType)

            // 转换driverFeatureJson 为DriverFeature
            val driverFeatureType = DriverFeatureListType().type
            val driverFeatureList: List<WeakInfo.DriverFeature>? = Gson().fromJson(mAllBean.driverFeatureJson, driverFeatureType)

            // The arguments are positional, so their order must match the parameter order of
            // StateDetectBean.copy.
            _stateDetectData.value = StateDetectBean().copy(
                mAllBean.status,
                mAllBean.orderId,
                mAllBean.orderType,
                weakInfo,
                mAllBean.hotMapType,
                mAllBean.driverId,
                driverFeatureList,
                mAllBean.featureVersion
            )

            ApiLogger.getInstance().debug(TAG, "handlePush _stateDetectData.value:" + _stateDetectData.value)
            //拿到状态检测数据后，去除计时器
            if (_stateDetectData.value != null) {
                // Cancels the pending timeout so a late Timeout cannot overwrite the status once
                // data has arrived.
                Schedulers.removeMainThreadTask(mTimeoutRunnable)
                ApiLogger.getInstance().debug(TAG, "handlePush removeTimeoutRunnable")
            }

        } catch (e: Exception) {
            ApiLogger.getInstance().debug(TAG, "parse error")
            e.printStackTrace()
        }
    }

    /**
     * needRequest 为 true 时发起推荐请求，否则在已有检测数据时直接置为成功状态
     */
    fun requestCyborgOrderAndHotMapRecommend(needRequest: Boolean) {
        ApiLogger.getInstance().debug(TAG, "requestCyborgOrderAndHotMapRecommend needRequest:$needRequest")
        if (needRequest) {
            // Launched in viewModelScope, so the request is cancelled when the ViewModel is
            // cleared; a supervisor scope keeps one failed request from cancelling the other.
            viewModelScope.launch {
                supervisorScope(RequestCyborgOrderAndHotMapRecommend(this@StateDetectViewModel))
            }
        } else {
            // With no detection data yet, the status is left as it is.
            if (_stateDetectData.value != null) {
                //已有检测数据 直接显示成功状态
                _stateDetectStatus.value = StatusResult.Success
            }
        }
    }

    fun requestUpdateDriverFeature(updateFeature: List<WeakInfo.DriverFeature>?, callback: NetRequestCallback<BaseNetResponse>) {
        // The block runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch(block = UpdateDriverFeatureLambda(updateFeature, callback))
    }

    /** 方法泛型 反序列化 */
    private class StrongInfoListType : TypeToken<List<WeakInfo?>?>()

    private class DriverFeatureListType : TypeToken<List<WeakInfo.DriverFeature?>?>()
}
