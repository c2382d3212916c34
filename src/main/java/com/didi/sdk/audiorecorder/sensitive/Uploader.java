/*
 * Uploads a detected sensitive-word result; the result's type is left open as Object.
 */
package com.didi.sdk.audiorecorder.sensitive;

/**
 * 上传检测到的敏感词结果
 */
public interface Uploader {
    void upload(Object result);
}
