/*
 * Reads the remote switch group for speech resource downloads. allow() gates it, enableTrack()
 * reads a numeric tracking flag, and getDownloadResList() parses a JSON list of DownloadModel
 * entries, with SpeechResDefaultConfig.defaultResListConfig passed as the fallback value.
 */
package com.didi.speech.res.config

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.didi.speech.res.utils.JsonUtils
import com.didi.speech.res.hundredfiftyeightbmpamqjb.LogUtils
import com.didi.speech.res.hundredfiftyeightbmpamqjb.SpeechConfigUtil as RemoteParams
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * desc:    语音相关远程资源下发的配置
 */
object SpeechResConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"

    private const val KEY_ENABLE_TRACK = "resEnableTrack"
    private const val KEY_RES_LIST = "resList"

    /**
     * 是否允许语音远程资源下发配置生效
     */
    fun allow(): Boolean {
        return RemoteParams.allow(SPEECH_RES_CONFIG)
    }

    /**
     * 是否开启追踪
     */
    fun enableTrack(): Boolean {
        // Passes 1 as the default, so tracking counts as on unless the group returns another
        // number.
        return (RemoteParams.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) as Number).toInt() == 1
    }

    /**
     * 远程下发的资源列表
     */
    fun getDownloadResList(): List<DownloadModel> {
        val value = RemoteParams.getParam(
            SPEECH_RES_CONFIG, KEY_RES_LIST, SpeechResDefaultConfig.defaultResListConfig
        )
        // The anonymous TypeToken keeps the erased List<DownloadModel> element type for the JSON
        // parser.
        val type = object : TypeToken<List<DownloadModel>>() {}.type
        val result = convertJSON<DownloadModel>(value, type)
        LogUtils.logDebug("download res list:$result")
        return result
    }

    private fun <T> convertJSON(json: String, type: Type): List<T> {
        // An empty string, a null parse result or any thrown error each end in an empty list,
        // never null.
        return if (TextUtils.isEmpty(json)) ArrayList<T>()
        else try {
            (JsonUtils.fromJson(json, type) ?: ArrayList<T>())
        } catch (e: Throwable) {
            LogUtils.logInfo("config json error:${Log.getStackTraceString(e)}")
            ArrayList<T>()
        }
    }

}
