/*
 * Declares a runtime-retained annotation whose companion holds the integer card view-type codes,
 * numbered 0 through 3.
 */
package com.didi.sdk.business.core.msg.api.config

@Retention(AnnotationRetention.RUNTIME)
annotation class CardViewType {
    companion object {
        const  val HOLDER_TYPE_TEXT = 0  // 文字卡片 配置

        //系统通知卡片
        const  val HOLDER_TYPE_BROADCAST = 1

        // 图片卡片 配置
        const  val HOLDER_TYPE_PIC = 2

        //服务通知卡片
        const val HOLDER_TYPE_SERVICE_NOTICE = 3
    }
}
