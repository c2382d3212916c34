/*
 * Pairs a message string with a kind code taken from the KIND_ constants.
 */
package com.didi.navi.outer.info;

public class ToastInfo {
    public static final int KIND_NONE     = 0;
    public static final int KIND_TIP      = 1;
    public static final int KIND_WARNING  = 2;
    public static final int KIND_ERROR    = 3;
    public static final int KIND_NOTICE   = 4;
    public static final int KIND_SUCCESS  = 5;
    public static final int KIND_HINT     = 6;
    public static final int KIND_CUSTOM   = 7;
    /**
     * Nothing checks that kind is one of the constants, and a new instance has kind 0, which
     * equals KIND_NONE.
     */
    public int kind;
    public String info;

    @Override
    public String toString() {
        // Wraps info in single quotes, so a null info prints as 'null'.
        return "ToastInfo{" +
                "kind=" + kind +
                ", info='" + info + '\'' +
                '}';
    }
}
