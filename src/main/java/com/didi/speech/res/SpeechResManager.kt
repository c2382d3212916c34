package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.Downloader
import com.didi.speech.res.hundredfiftyeightbmpamqjb.LogUtils
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.ResStore
import com.didi.speech.res.store.TTSRes
import java.io.File

/**
 * 语音资源模块对外 API 入口。
 *
 * 职责：统筹资源初始化（存储、下载调度）以及 TTS
 * / Assistant 资源的查询与触发下载。
 *
 * 调用方通过 [instance] 获取单例，先调用 [init] 完成初始化，
 * 之后调用 [getTTSRes] 或 [getAssistantRes] 读取资源。
 */
class SpeechResManager private constructor() {

    /**
     * Application 级别的上下文，由 [init] 保存。
     */
    private lateinit var context: Context

    /**
     * 初始化入口。
     *
     * 初始化流程按以下顺序执行：
     *  1. [context] 赋值（保存 applicationContext）。
     *  2. [LogUtils] 开启调试模式。
     *  3. [ResStore] 注入 Context。
     *  4. [Downloader] 注入 Context。
     *  5. [Downloader.start] 启动下载调度。
     *
     * @param context 宿主应用的 Context。
     */
    fun init(context: Context) {
        // Keep only the application context so this process-wide singleton never holds an Activity
        // passed in by the caller.
        this.context = context.applicationContext
        LogUtils.setDebug(true)
        ResStore.getInstance().init(context)
        LogUtils.logDebug("speech res init")
        Downloader.getInstance().init(context)
        // The getTTSRes and getAssistantRes methods use ResStore and Downloader, so init must run
        // before either of them is called.
        Downloader.getInstance().start()
    }

    /**
     * 按资源类型获取 TTS 资源对象。
     *
     * @param resType 资源类型标识。
     * @param needDownload 本地资源文件不存在时是否触发下载（默认为 true）。
     *  - true  ：文件不存在时提交给 [Downloader] 下载。
     *  - false ：仅查询，不触发下载。
     *
     * @return [TTSRes] 对象，其 path 指向的文件可能尚不存在。
     */
    fun getTTSRes(resType: String, needDownload: Boolean = true): TTSRes {
        val startTime = System.currentTimeMillis()
        val res = ResStore.getInstance().getTTS(resType)
        // 本地资源文件不存在时按需触发下载。
        if (!File(res.path).exists() && needDownload) {
            Downloader.getInstance().download(resType)
        }
        // The cost is wall-clock milliseconds and includes submitting the download. For example, a
        // start of 1000 and an end of 1003 logs "cost:3".
        val endTime = System.currentTimeMillis()
        LogUtils.logDebug(
            resType + ": get tts res cost:" + (endTime - startTime),
        )
        return res
    }

    /**
     * 按资源类型获取 Assistant（语音助手）资源对象。
     *
     * @param resType 资源类型标识。
     * @param needDownload 见 [getTTSRes] 同名参数说明。
     *
     * @return [AssistantRes] 对象，其 path 指向的文件可能尚不存在。
     */
    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val startTime = System.currentTimeMillis()
        val res = ResStore.getInstance().getAssistant(resType)
        if (!File(res.path).exists() && needDownload) {
            Downloader.getInstance().download(resType)
        }
        val endTime = System.currentTimeMillis()
        LogUtils.logDebug(
            resType + ": get assistant res cost:" + (endTime - startTime),
        )
        return res
    }

    companion object {
        /**
         * [SpeechResManager] 单例，首次访问时创建。
         */
        val instance: SpeechResManager by lazy {
            SpeechResManager()
        }
    }
}
