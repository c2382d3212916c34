/*
 * Source-only annotation that marks Int values as toast styles, with KF and HH as its two named
 * values; ToastConfig defaults to HH.
 */
package com.didi.sdk.business.api.model.toast

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Toast的样式
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class ToastStyle {
    companion object {
        const val KF = 1
        const val HH = 2
    }

}
