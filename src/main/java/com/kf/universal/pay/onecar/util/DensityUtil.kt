/*
 * Gives the Int extension dpToPxFloat a plain function form that takes the dp value as an
 * argument.
 */
package com.kf.universal.pay.onecar.util

object DensityUtil {
    fun dpToPxFloat(dp: Int): Float = dp.dpToPxFloat()
}
