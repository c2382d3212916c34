package com.peltelin.driver.util

/** Checks on the values a signed push or request carries. */
object SignUtils {

    /** Null and "" are empty; blanks are not. */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
