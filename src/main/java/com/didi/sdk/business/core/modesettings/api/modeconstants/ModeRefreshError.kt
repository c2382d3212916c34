/*
 * Declares a source-retained annotation for integer refresh error codes, whose companion maps each
 * code to a Chinese message.
 */
package com.didi.sdk.business.core.modesettings.api.modeconstants

@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ModeRefreshError{
    companion object{
        const val NO_LOCATION = 1
        const val HTTP_ERROR = 2
        const val BIZ_ERROR = 3
        /**
         * Any other value, including 0, falls to the generic message; for example, 2 yields the
         * network-error text.
         */
        fun convertToMsg(@ModeRefreshError errno: Int):String{
            return when(errno){
                NO_LOCATION -> "未获取到定位信息"
                HTTP_ERROR -> "网络请求异常"
                BIZ_ERROR -> "业务接口异常"
                else -> "其他异常"
            }
        }
    }

}
