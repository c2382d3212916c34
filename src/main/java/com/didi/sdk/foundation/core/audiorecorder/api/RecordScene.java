package com.didi.sdk.foundation.core.audiorecorder.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 申请麦克风权限的场景
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordScene {
    /** 默认场景（行程中录音） */
    int DEFAULT = 0;
    /** 出车时申请 */
    int ONLINE = 1;
    /** 接单后申请 */
    int ORDER = 2;
}
