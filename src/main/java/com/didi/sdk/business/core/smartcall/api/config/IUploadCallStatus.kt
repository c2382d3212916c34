/*
 * A single callback for reporting a call's status; every argument may be null.
 */
package com.didi.sdk.business.core.smartcall.api.config

/**
 * 业务方上报通话状态
 */
interface IUploadCallStatus {
    fun onUpload(status: String?, from: Int?, duration: Int?, phone: String?)
}
