/*
 * Describes what the host gives the recording SDK, which AudioRecordManager.init finds through
 * ServiceLoader. It covers the recording parameters, the user and order fields sent with each
 * upload, the encryption and test switches, and the logger and uploader the SDK calls.
 */
package com.didi.sdk.audiorecorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.net.AudioUploader;

/**
 * 录音 SDK 的宿主环境：录音参数、用户信息、上传与日志，由宿主以服务登记
 */
public interface AudioRecordContext {

    boolean isDebuggable();

    Context getAppContext();

    int getVersion();

    String getScene();

    String getRecordDirPath();

    int getSampleRate();

    int getBitRate();

    /**
     * A value of zero or less turns off size-based slicing in LocalRecorder.
     */
    long getMaxFileSize();

    String getAudioFormat();

    String getUserToken();

    String getUserId();

    String getUserPhone();

    String getCountryCode();

    int getTimeZoneOffset();

    String getUploadUrl();

    boolean isEncryptEnabled();

    boolean isTestEnvironment();

    String getOrderId();

    String getLanguage();

    String getExtraParams();

    Logger getLogger();

    AudioUploader getUploader();

    /** 日志文件配置；没有时 SDK 内部日志不输出 */
    default LogConfig getLogConfig() {
        return null;
    }

    interface Logger {
        void log(String text);

        void log(String text, Throwable error);
    }

    interface LogConfig {
        String getTag();
    }
}
