package com.didi.sdk.tools.utils

/**
 * Doubleclick tool class
 */
class DoubleClickUtil {

    companion object{

        private const val CONSTANT_1000 = 1000
        /**
         * Shared by every caller in the process, so a click on one button can make a click on
         * another within the window count as a double click.
         */
        private var sLastClickTime: Long = 0

        /**
         *
         * Prevent consecutive clicks on the same button
         *
         * @return false: click once
         *
         * true: click twice
         */
        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            return isFastDoubleClick(CONSTANT_1000)
        }

        /**
         *
         * Prevent consecutive clicks on the same button
         *
         * @param timeLength prevent time
         *
         * @return
         *
         * **false**: click once
         *
         * **true**: click twice
         */
        @JvmStatic
        fun isFastDoubleClick(timeLength: Int): Boolean {
            val time = System.currentTimeMillis()
            val timeD = time - sLastClickTime
            // A gap of 0 or less (same millisecond, or the clock moved back) and a gap of
            // timeLength or more both count as a fresh click and reset the timestamp; a blocked
            // click leaves it unchanged.
            return if (timeD in 1 until timeLength) {
                true
            }else {
                sLastClickTime = time
                false
            }
        }
    }

}
