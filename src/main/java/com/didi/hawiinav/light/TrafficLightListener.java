package com.didi.hawiinav.light;

import com.didi.hawiinav.light.model.TrafficLightInfo;

public interface TrafficLightListener {
    void onStart();

    /**
     * 状态变化时通知
     *
     * @param lightStatus 当前状态
     * @param extObj      信号灯信息
     */
    void onUpdate(int lightStatus, TrafficLightInfo extObj);

    /**
     * Whether callers consult this before onUpdate is decided outside this interface.
     */
    boolean shouldNotify();
}
