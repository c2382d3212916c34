package com.peltelin.driver.app

/** Which of the app's variants this build is: the hh driver app (the kf variant is another build). */
object AppVariant {

    private const val VARIANT_KF = "kf"
    private const val VARIANT = "hh"

    @JvmStatic
    fun isKf(): Boolean = VARIANT == VARIANT_KF
}
