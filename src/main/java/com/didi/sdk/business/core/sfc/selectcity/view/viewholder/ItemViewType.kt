/*
 * Defines the select-city list's integer view types; the annotation exists only in source, marking
 * where these values are expected.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class ItemViewType {
    companion object {
        const val CITY_ITEM = 1
        const val AROUND_CITY = 2
        const val CITY_HEADER = 3
    }
}
