/*
 * Defines a source-only marker annotation for functions, fields and parameters, whose companion
 * holds the integer codes of each transform strategy.
 */
package com.didi.nav.driving.glidewrapper.hundredfiftyeightagbrxjr

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class TransformStrategy {
    companion object {
        const val OPTIONAL_FIT_CENTER = 1

        const val CENTER_CROP = 2

        const val CENTER_INSIDE = 3

        /**
         * This is the only negative code; the other codes are 1 through 9 with no repeats, so each
         * value names one strategy.
         */
        const val OPTIONAL_CIRCLE_CROP = -1

        const val CIRCLE_CROP = 4

        const val FIT_CENTER = 5

        const val NONE = 6

        const val OPTIONAL_CENTER_INSIDE = 7

        const val CIRCLE_SHAPE = 8

        const val OPTIONAL_CENTER_CROP = 9
    }
}
