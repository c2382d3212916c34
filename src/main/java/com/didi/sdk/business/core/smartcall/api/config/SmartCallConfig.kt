/*
 * Carries the four SmartCall callbacks to SmartCall.initialize. The Builder gathers them one
 * setter at a time, and the companion build runs a setup lambda on a fresh Builder. Nothing here
 * checks for a view factory, so a missing one only fails later, in initialize.
 */
package com.didi.sdk.business.core.smartcall.api.config

/**
 * 配置信息
 */
class SmartCallConfig(
    val mUploadCallStatus: IUploadCallStatus?,
    val mCreateSmartCallView: ICreateSmartCallView?,
    val mOpenNotification: IOpenNotification?,
    val mFinishListener: CallFinishListener? = null
) {
    
    /**
     * Each setter overwrites its field and returns the same Builder, so calls can chain; calling a
     * setter twice keeps the last value.
     */
    class Builder {
        
        private var mUploadCallStatus: IUploadCallStatus? = null
        private var mCreateSmartCallView: ICreateSmartCallView? = null
        private var mOpenNotification: IOpenNotification? = null
        private var mFinishListener: CallFinishListener? = null
        
        /**
         * 接听上报相关
         * 以便业务方对SDK的管理，可不传入
         */
        fun uploadCallStatus(callStatus: IUploadCallStatus): Builder {
            mUploadCallStatus = callStatus
            return this
        }
        
        /**
         * 初始化SmartView
         */
        fun createSmartCallView(smartView: ICreateSmartCallView): Builder {
            mCreateSmartCallView = smartView
            return this
        }
        
        /**
         * 业务方申请推送权限入口
         */
        fun openNotification(openNotification: IOpenNotification): Builder {
            mOpenNotification = openNotification
            return this
        }
        
        /**
         * 通话结束回调
         */
        fun finishListener(listener: CallFinishListener): Builder {
            mFinishListener = listener
            return this
        }

        fun build() = SmartCallConfig(mUploadCallStatus, mCreateSmartCallView, mOpenNotification, mFinishListener)
    }
    
    companion object {
        
        /**
         * For example, build { createSmartCallView(v) } yields a config with only the view set and
         * the other three null.
         */
        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
