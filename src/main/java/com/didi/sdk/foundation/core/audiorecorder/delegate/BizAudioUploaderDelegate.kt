/*
 * Forwards uploads to whatever uploader the supplier returns at call time.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader

/**
 * 上传代理：没有上传服务时按上传失败回调，文件留待下次续传
 */
class BizAudioUploaderDelegate(private val uploader: () -> BizAudioUploader?) : BizAudioUploader {
    override fun upload(path: String, params: Map<String, Any>?, listener: BizAudioUploader.UploadListener?) {
        val target = uploader()
        // No uploader means an immediate onUploadFailed; with a null listener as well, the upload
        // is silently dropped.
        if (target == null) {
            listener?.onUploadFailed()
            return
        }
        target.upload(path, params, listener)
    }
}
