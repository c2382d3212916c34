/*
 * Implements Logger by writing to PoiLog under the tag "视频缓存-" plus the caller's tag. It fills
 * "{}" placeholders with plain string replacement and appends exception text to the message.
 * getLogger builds a new instance on each call.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.logger

import com.sdk.poibase.PoiLog
import java.util.Date

class LoggerFactory(tag: String) : Logger {

    private var tag: String = "视频缓存-$tag"

    companion object {
        @JvmStatic
        fun getLogger(tag: String): LoggerFactory {
            return LoggerFactory(tag)
        }
    }

    override fun warn(msg: String) {
        PoiLog.warn(tag, msg)
    }

    override fun warn(msg: String, e: Exception) {
        // Only the exception's toString, its class and message, is logged, not its stack trace.
        PoiLog.warn("$tag", "$msg Exception:$e")
    }

    override fun warn(msg: String, add: String) {
        // Every "{}" gets the same value, for example "a {} b {}" with "x" gives "a x b x".
        PoiLog.warn(tag, msg.replace("{}",add))
    }

    override fun warn(msg: String, date: Date, path: String) {
        // 第一个占位符填日期，第二个填路径
        PoiLog.warn(tag, msg.replaceFirst("{}",date.toString()).replaceFirst("{}",path))
    }

    override fun info(msg: String) = PoiLog.info(tag, msg)

    override fun error(msg: String) = PoiLog.error(tag, msg)

    override fun error(msg: String, e: Exception) {
        PoiLog.error(tag, "$msg Exception:$e")
    }

    override fun error(msg: String, e: Throwable) {
        PoiLog.error(tag, "$msg Throwable:$e")
    }

    override fun debug(msg: String) {
        PoiLog.debug(tag, msg)
    }

}
