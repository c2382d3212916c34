/*
 * Provides input checks and URL parsing helpers. checkParam only logs a failed condition, while
 * the checkNotEmpty overloads and paramCheck log and then throw IllegalStateException. The scheme
 * tests parse with Uri and return false on empty input or an exception. urlSplit cuts an address
 * at '?' into a path and a query. urlQuerySplit turns a query of '&'-joined key=value pairs into a
 * map without decoding, and urlDecode is a separate step.
 */
package com.didi.drn.util

import android.net.Uri
import android.text.TextUtils
import com.didi.drn.core.DRNInstanceConfig
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * 入参检测的条件函数
 */
fun checkParam(value: Boolean, lazyMessage: () -> Any) {
    // Only logs, so the caller carries on, and the message lambda runs only when the check fails.
    if (!value) {
        Logger.log(lazyMessage.invoke().toString())
    }
}

/**
 * 入参检测的条件函数
 */
fun checkNotEmpty(value: String, lazyMessage: () -> Any) {
    if (TextUtils.isEmpty(value)) {
        val message = lazyMessage.invoke()
        Logger.log(message.toString())
        throw IllegalStateException(message.toString())
    }
}

/**
 * 入参检测的条件函数
 */
fun checkNotEmpty(value: List<*>, lazyMessage: () -> Any) {
    if (value.isEmpty()) {
        val message = lazyMessage.invoke()
        Logger.log(message.toString())
        throw IllegalStateException(message.toString())
    }
}

/**
 * 判断是否drn协议地址
 */
fun isDrnSchemePath(url: String): Boolean {
    if (TextUtils.isEmpty(url)) {
        return false
    }

    try {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        return Const.SCHEME_DRN == scheme
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

/**
 * 判断是否资产文件目录地址
 */
fun isAssetsPath(path: String): Boolean = path.startsWith("assets://")

/**
 * 判断是否http协议地址
 */
fun isHttpPath(url: String): Boolean {
    if (TextUtils.isEmpty(url)) {
        return false
    }

    try {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        return "http" == scheme || "https" == scheme
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}


/**
 * 地址解码
 */
fun urlDecode(url: String): String {
    if (TextUtils.isEmpty(url)) {
        return url
    }
    // URLDecoder turns "+" into a space and throws IllegalArgumentException on a malformed "%"
    // escape, in which case the original text is returned.
    return try {
        URLDecoder.decode(url, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        url
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        url
    }
}


fun urlQuerySplit(strUrlParam: String): Map<String, String> {
    val mapRequest = hashMapOf<String, String>()

    if (TextUtils.isEmpty(strUrlParam)) {
        return mapRequest
    }
    // Trailing empty pieces are dropped, so a=1& yields one pair, and an empty middle piece from
    // a&&b splits to an empty list below and is skipped.
    val arrSplit = strUrlParam.split("&".toRegex()).dropLastWhile { it.isEmpty() }


    // Only the first two parts count: a=1=2 stores a→1, a= stores a→"", =5 stores an empty key,
    // and a repeated key keeps its last value.
    arrSplit.forEach { strSplit ->
        val arrSplitEqual = strSplit.split("=".toRegex()).dropLastWhile { it.isEmpty() }

        //解析出键值
        if (arrSplitEqual.size > 1) {
            //正确解析
            mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]
        } else {
            if (!TextUtils.isEmpty(arrSplitEqual.getOrNull(0))) {
                //只有参数没有值，值置为空串
                mapRequest[arrSplitEqual[0]] = ""
            }
        }
    }
    return mapRequest
}


fun urlSplit(strUrl: String): Pair<String, String> {
    val url = strUrl.trim { it <= ' ' }
    val arrSplit = url
        .split("[?]".toRegex())
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()
    // page?a=1 gives (page, a=1), while page? or a string with no query returns the untrimmed
    // input and an empty query.
    return if (url.length > 1 && arrSplit.size > 1) {
        Pair(arrSplit[0], arrSplit[1])
    } else {
        Pair(strUrl, "")
    }
}


/**
 * 检测自定义配置类是否合理
 */
fun paramCheck(config: DRNInstanceConfig): Boolean {
    // Failures throw after logging, with url checked before moduleName.
    if (config.url.isEmpty()) {
        val tipString = "DRN render must set url,please check！！！"
        Logger.log(tipString)
        throw IllegalStateException(tipString)
    }

    if (config.moduleName.isEmpty()) {
        val tipString = "DRN render must set moduleName,please check！！！"
        Logger.log(tipString)
        throw IllegalStateException(tipString)
    }

    return true
}
