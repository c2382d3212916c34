package com.didichuxing.tracklib;

/**
 * 宿主给轨迹 SDK 的信息
 */
public interface ITrackerContext {

    String getAppKey();

    String getAppSecret();

    AppSource getAppSource();
}
