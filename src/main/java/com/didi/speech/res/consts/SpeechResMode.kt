package com.didi.speech.res.consts

/**
 * Plain int constants; nothing here rejects values outside 0 to 2.
 */
object SpeechResMode {

    /**
     * 默认模式，在真正使用到资源时才去初始化/下载
     */
    const val MODE_DEFAULT = 0

    /**
     * 会在调用者初始化时自动调用各个资源的load逻辑；<br/>
     * 如果本地不存在对应资源，则下载完成后再触发初始化；<br/>
     * 本地已存在则直接走初始化逻辑
     */
    const val MODE_LAUNCH = 1

    /**
     * 和 MODE_LAUNCH 效果一致，只是延迟再进行load逻辑
     */
    const val MODE_LAZY = 2

}
