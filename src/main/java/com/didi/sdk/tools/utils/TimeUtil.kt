/*
 * Static time helpers that read the clock in seconds or milliseconds, format timestamps and
 * countdowns, and compare calendar days. All members sit in the companion object, and the
 * functions are @JvmStatic, so Java callers can use them as static methods. Both clock readers
 * compare System.currentTimeMillis against TIME_THRESHOLD to choose a unit. formatCurrentTime
 * passes the millisecond reading into formatTime.
 */
package com.didi.sdk.tools.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtil {

    companion object {
        /**
         * The value is a Double, so the Long timestamps are widened when compared with it. For
         * example, 1,700,000,000,000 lies above it and is read as milliseconds.
         */
        private const val TIME_THRESHOLD = 1e11 //超过该值的时间戳按毫秒处理
        private const val MILLISECOND_SPEC = 1000


        const val YMD = "yyyy-MM-dd"


        const val HM = "HH:mm"

        /**
         * 从安全采集组件获取当前时区
         */
        @JvmStatic
        fun getCurrentTimeZone(): String? {
            // The call result is placed in a string template, so a null result comes back as the
            // text "null", not as null.
            return "${com.didichuxing.security.safecollector.hundredfiftyeightporyunzge.hundredfiftyeightxyrmierzo()}"
        }

        /**
         * 描述：获取当前时间，单位为秒，修复时间戳为毫秒的情况
         *
         * @return 当前时间（秒）
         */
        @JvmStatic
        fun currentTimeSeconds(): Long {
            val currentMillisecond = System.currentTimeMillis()
            // With a reading of 1,700,000,000,000, this returns 1,700,000,000.
            return if (currentMillisecond > TIME_THRESHOLD) {
                currentMillisecond / MILLISECOND_SPEC
            } else {
                currentMillisecond
            }
        }

        /**
         * 描述：获取当前时间，单位为毫秒，修复时间戳为秒的情况
         *
         * @return 当前时间（毫秒）
         */
        @JvmStatic
        fun currentTimeMillis(): Long {
            val currentMillisecond = System.currentTimeMillis()
            // A reading below the threshold is taken as seconds and scaled up by 1000.
            return if (currentMillisecond < TIME_THRESHOLD) {
                currentMillisecond * MILLISECOND_SPEC
            } else {
                currentMillisecond
            }
        }

        /**
         * 格式化倒计时的时间，格式为: mm:ss,00:30
         */
        @JvmStatic
        fun getFormattedCountdown(ms: Long): String {
            // For example, 95,500 ms becomes 95 s, giving "01:35". Hours are dropped by the second
            // % 60, so 3,690,000 ms formats as "01:30".
            var temp = ms / 1000
            val sec = temp % 60
            temp /= 60
            val min = temp % 60
            return String.format(Locale.getDefault(), "%02d:%02d", min,
                    sec)
        }

        /**
         * 把给定的时间戳，根据format格式转化为时间.If input format is empty,it will return empty;
         *
         * @param ms     毫秒
         * @param format 格式，参考SimpleDateFormat实现类
         */
        @JvmStatic
        fun formatTime(ms: Long, format: String?): String? {
            // A null or empty pattern returns "" before SimpleDateFormat is constructed.
            if (StringUtils.isEmpty(format)) {
                return ""
            }
            // The formatter uses the default locale and time zone. An invalid pattern makes the
            // constructor throw IllegalArgumentException.
            val simpleFormat = SimpleDateFormat(format)
            val date = Date(ms)
            return simpleFormat.format(date)
        }

        /**
         * 将当前时间格式化成指定格式 , format指定的格式应该和SimpleDateFormat兼容
         */
        @JvmStatic
        fun formatCurrentTime(format: String?): String? {
            return formatTime(currentTimeMillis(), format)
        }

        /**
         * 判断给定的两个时间戳（毫秒）是否在同一天
         *
         * @return 如果是同一天 返回true ，否则返回false
         */
        @JvmStatic
        fun isSameDay(millisec1: Long, millisec2: Long): Boolean {
            val instance1st = Calendar.getInstance()
            // Both calendars are pinned to UTC+8, so day boundaries fall at UTC+8 midnight
            // whatever the device zone is.
            instance1st.timeZone = TimeZone.getTimeZone("GMT+08:00")
            instance1st.timeInMillis = millisec1

            val instance2st = Calendar.getInstance()
            instance2st.timeZone = TimeZone.getTimeZone("GMT+08:00")
            instance2st.timeInMillis = millisec2

            // The year is checked as well because the same day-of-year in different years is a
            // different day.
            return instance1st[Calendar.YEAR] == instance2st[Calendar.YEAR] && instance1st[Calendar.DAY_OF_YEAR] == instance2st[Calendar.DAY_OF_YEAR]
        }

        /**
         * 从时间戳中获取日（int），小时（int），分钟（int）
         */
        @JvmStatic
        fun getDayHourMinFromTimeStamp(time: Long): IntArray? {
            // This uses the default time zone, unlike isSameDay. The array holds day of month,
            // hour (0–23) and minute.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val min = calendar[Calendar.MINUTE]
            return intArrayOf(day, hour, min)
        }


        /**
         * These constants are SimpleDateFormat patterns meant for formatTime.
         */
        const val MD_HM = "MM-dd HH:mm"
        const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"
        const val MDHM = "MM月dd日 HH:mm"
        const val YMD_HMSS = "yyyy-MM-dd HH:mm:ss.SSS"

        const val MD_OR_HM = "MM/dd HH:mm"

        const val YYMD = "yyyy年MM月dd日"

        const val MS = "mm分ss秒"

        const val MD = "MM月dd日"

        const val MD_HMS = "MM-dd HH:mm:ss"
    }

}
