/*
 * Package-private base that forwards status updates to one settable listener and ignores them
 * while none is set; subclasses own state, and isActive counts only the values 1 and 2.
 */
package com.didi.hawiinav.light;

import com.didi.hawiinav.light.model.TrafficLightInfo;

abstract class TrafficLightNotifier {

    private TrafficLightListener listener = null;
    protected int state = 0;

    public void setListener(TrafficLightListener listener) {
        this.listener = listener;
    }

    // 状态为1或2时视为激活
    protected final boolean isActive() {
        return 1 == state || 2 == state;
    }

    protected void notifyListener(int lightStatus, TrafficLightInfo info) {
        if (null == listener) {
            return;
        }
        listener.onUpdate(lightStatus, info);
    }
}
