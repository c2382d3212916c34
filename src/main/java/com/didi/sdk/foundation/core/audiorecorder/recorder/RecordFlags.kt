/*
 * Holds a RecordScene value, DEFAULT until set; it is volatile so writes are seen across threads.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene

/**
 * 录音过程中的标记：最近一次申请麦克风权限的场景
 */
class RecordFlags {
    @Volatile
    @RecordScene
    var scene: Int = RecordScene.DEFAULT
}
