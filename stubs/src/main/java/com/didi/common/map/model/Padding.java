package com.didi.common.map.model;

/** Stand-in for the map renderer's common facade (no registry serves it): the map's edge padding. */
public class Padding {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Padding() {
    }

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
