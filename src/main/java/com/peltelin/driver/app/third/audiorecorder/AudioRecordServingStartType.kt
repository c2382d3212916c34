/*
 * Declares string constants that name why a serving recording start is requested. The annotation
 * itself has no members and is kept only in source. Callers therefore pass and compare the plain
 * string values, not instances of the annotation.
 */
package com.peltelin.driver.app.third.audiorecorder

/**
 * 启动录音的类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AudioRecordServingStartType {

    companion object {
        const val TYPE_RECORD_FLAG_CHANGE = "type_record_flag_change"
        const val TYPE_RECORD_DURATION_CHANGE = "type_record_duration_change"
        const val TYPE_RECORD_CACHE_INIT = "type_record_cache_init"
        const val TYPE_EXTEND_RECORD_DURATION_CHANGE = "type_extend_record_duration_change"
        const val TYPE_COUNT_DOWN_FINISH = "type_count_down_finish"

        /**
         * 订单状态发生变化
         */
        const val TYPE_ORDER_STATUS_CHANGE = "type_order_status_change"
    }
}
