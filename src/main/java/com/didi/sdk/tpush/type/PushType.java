package com.didi.sdk.tpush.type;

/**
 * 推送通道
 * 
 */
public class PushType {

    /**
     * 主要
     */
    public static final int TYPE_MAIN = 0;
    /**
     * 次要
     */
    public static final int TYPE_SECONDARY = 1;
    /**
     * 三级
     */
    public static final int TYPE_TERTIARY = 2;
}
