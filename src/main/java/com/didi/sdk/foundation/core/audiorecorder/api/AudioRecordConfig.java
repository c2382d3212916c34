/*
 * Recording settings supplied at init; the event tracker also adds sample rate and format to every
 * event.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import java.io.File;

/**
 * 录音参数：文件目录、采样率、码率、单个文件上限、格式与上传地址
 */
public interface AudioRecordConfig {

    File getRecordDir();

    int getSampleRate();

    int getBitRate();

    long getMaxFileSize();

    String getAudioFormat();

    String getUploadUrl();
}
