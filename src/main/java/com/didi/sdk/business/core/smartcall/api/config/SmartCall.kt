/*
 * Keeps the SmartCall callbacks in one process-wide object: initialize copies them from a
 * SmartCallConfig, and the getters hand them out, each returning null until initialize has run.
 */
package com.didi.sdk.business.core.smartcall.api.config

/**
 * 来电提醒管理
 */
object SmartCall {
    
    private var mUploadCallStatus: IUploadCallStatus? = null
    private var mCreateSmartCallView: ICreateSmartCallView? = null
    private var mOpenNotification: IOpenNotification? = null
    private var mFinishListener: CallFinishListener? = null
    
    /**
     * 业务方上报状态
     */
    fun getCallStatus() = mUploadCallStatus
    
    /**
     * 业务方提供View
     */
    fun getSmartView() = mCreateSmartCallView
    
    /**
     *业务方申请推送权限弹窗接口
     */
    fun getOpenNotification() = mOpenNotification

    /**
     * 业务方通话结束回调
     */
    fun getFinishListener() = mFinishListener
    
    /**
     * 获取实例
     */
    @JvmStatic
    fun getInstance() = SmartCall
    
    fun initialize(config: SmartCallConfig) {
        // Throws IllegalArgumentException before any field is assigned, so a config without a view
        // factory leaves earlier values untouched.
        require(config.mCreateSmartCallView != null) { "[来电提醒]: 请提供View！" }
        // Calling initialize again overwrites all of them, including clearing optional ones to null.
        mCreateSmartCallView = config.mCreateSmartCallView
        mUploadCallStatus = config.mUploadCallStatus
        mOpenNotification = config.mOpenNotification
        mFinishListener = config.mFinishListener
    }
  
}
