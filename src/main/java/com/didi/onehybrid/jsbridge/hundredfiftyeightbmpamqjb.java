package com.didi.onehybrid.jsbridge;

/**
 * 桥方法回给网页的回调
 */
public interface hundredfiftyeightbmpamqjb {
}
