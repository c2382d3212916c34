/*
 * Holds gesture thresholds as static fields, many of them mutable; useLargeScreenConfig overwrites
 * three of them in place for every reader.
 */
package com.didi.hawaii.gesture;

/**
 * 手势识别阈值配置
 */

public final class GestureConfig {

    /**
     * 识别时间
     */
    public static final long TIMEOUT_MS_SHORT = 150;

    static final String SPAN_SLOP_FIELD_NAME = "mSpanSlop";
    static final String MIN_SPAN_FIELD_NAME = "mMinSpan";

    public static int TIMEOUT_MS_LONG = 300;

    public static int DEFAULT_SPAN_SLOP = 4;

    public static int SPAN_HISTORY_SIZE = 24;

    public static float MAX_SPAN_SLOP = 30.8f;
    public static float spanSlopScale = 5.4f;

    public static final float UNIT_SCALE = 1.0f;
    public static final float MIN_SPAN_RATIO = 0.15f;
    public static final float MAX_SPAN_DELTA = 512f;
    public static final float SPAN_RATIO_LIMIT = 1.5f;
    public static final float ZERO_SCALE = 0.0f;
    public static final float MIN_SCALE_DELTA = 20.0f;
    /**
     * Evaluates to 20.0f.
     */
    public static final float SLOP_DEFAULT = 80f / 4f;
    /**
     * Computed once at class load as 24 / 6 = 4; later changes to SPAN_HISTORY_SIZE do not update
     * it, so useLargeScreenConfig assigns it separately.
     */
    public static int spanSampleWindow = SPAN_HISTORY_SIZE / 6;

    static void useLargeScreenConfig() {
        spanSlopScale = 6.8f;
        spanSampleWindow = 400;
        SPAN_HISTORY_SIZE = 160;
    }

}
