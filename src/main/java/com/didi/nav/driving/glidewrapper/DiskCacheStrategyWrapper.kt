/*
 * Source-only annotation whose integer constants mark which disk cache choice a function, field or
 * parameter takes.
 */
package com.didi.nav.driving.glidewrapper

/**
 * 缓存策略的枚举
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class DiskCacheStrategyWrapper {
    /**
     * RESOURCE and DATA are separate bits, so ALL is 3.
     */
    companion object {
        // 不缓存任何源
        const val NONE = 0

        // 只缓存最终的图片资源
        const val RESOURCE = 1

        // 只缓存原始的图片资源数据
        const val DATA = 1 shl 1

        // 缓存所有版本的图片
        const val ALL = RESOURCE or DATA

        // 自动选择缓存策略
        const val AUTOMATIC = 1 shl 2

        // 使用全局配置
        const val DEFAULT = 5
    }
}
