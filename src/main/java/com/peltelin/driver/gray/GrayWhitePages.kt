/*
 * Exposes a one-entry name list as a static field that Java callers can read without going through
 * Companion.
 */
package com.peltelin.driver.gray

/**
 * 不参与灰度样式更新的页面白名单
 */
class GrayWhitePages {
    companion object {
        private const val HOME_PAGE = "MainActivity"

        @JvmStatic
        val whitePages: List<String> = listOf(HOME_PAGE)
    }
}
