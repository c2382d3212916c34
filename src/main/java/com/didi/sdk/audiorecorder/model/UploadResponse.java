package com.didi.sdk.audiorecorder.model;

/**
 * 录音文件上传的应答：errno 为 0 表示成功，retry 非 0 表示服务端要求稍后重传
 */
public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
