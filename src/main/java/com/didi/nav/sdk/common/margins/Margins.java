/*
 * Holds four public, mutable int insets, one per side, which the constructor takes in left, top,
 * right, bottom order.
 */
package com.didi.nav.sdk.common.margins;

/**
 * 上下左右看出的边距
 */
public class Margins {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public Margins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
