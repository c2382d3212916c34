/*
 * Formats a second count as minutes plus leftover seconds through a localized string resource.
 */
package com.didi.sdk.foundation.map.time

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeUtil {
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        val time: Long = if (timeUnitSecond >= 0) timeUnitSecond else 0

        val second: Long = time
        val minute: Long = TimeUnit.SECONDS.toMinutes(time)
        val format = AppContextProvider.getInstance().appContext.getString(R.string.common_txt_minute_second)
        // E.g. 125 becomes minute 2 and 125 - 120 = 5 seconds; negative input counts as 0.
        return String.format(format, minute, second - TimeUnit.MINUTES.toSeconds(minute))
    }
}
