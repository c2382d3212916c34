package com.didi.sdk.tpush;

/**
 * 连接状态监听
 * 
 */
public interface StatusListener {

    /**
     * 状态改变
     * 
     * @param state 当前长连接状态
     */
    public void onStatus(int state);
}
