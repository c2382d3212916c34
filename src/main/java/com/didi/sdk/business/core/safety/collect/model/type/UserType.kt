/*
 * Source-only annotation marking Int values that hold a user role; the allowed codes live in its
 * companion, and nothing is kept after compilation.
 */
package com.didi.sdk.business.core.safety.collect.model.type

/**
 * @Description 用户身份枚举
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class UserType {
    companion object{
        /**
         * 乘客
         */
        const val PSG = 1

        /**
         * 司机
         */
        const val DRIVER = 2
    }
}
