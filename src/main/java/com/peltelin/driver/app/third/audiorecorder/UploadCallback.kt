/*
 * Forwards the outcome of an audio upload request to an optional listener; with no listener, both
 * success and failure are silently dropped.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class UploadCallback(private val listener: BizAudioUploader.UploadListener?): NetRequestCallback<BizAudioUploader.UploadResponse> {
    override fun onReceiveResponse(taskId: String?, result: BizAudioUploader.UploadResponse) {
        listener?.onUploadSucceeded(result)
    }

    override fun onReceiveError(taskId: String?, error: BaseNetResponse?) {
        // The error body and task id are not passed on; the listener only learns that the upload
        // failed.
        listener?.onUploadFailed()
    }

}
