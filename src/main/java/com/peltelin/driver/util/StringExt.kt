package com.peltelin.driver.util

/** A missing or blank-length text. */
fun String?.isEmpty(): Boolean = this == null || this.length == 0

/** The same text, letter case aside (signature digests are compared this way). */
infix fun String?.isSame(other: String?): Boolean = this != null && this.equals(other, ignoreCase = true)
