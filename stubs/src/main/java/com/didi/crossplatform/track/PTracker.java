// Stand-in for the cross-platform (RN, offline package) tracking SDK: each event goes to Omega
// with the page's TrackInfo and the step's fields as attributes.
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackInfo;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class PTracker {
    private final TrackInfo info;

    public PTracker(TrackInfo info) {
        this.info = info;
    }

    public TrackInfo getTrackInfo() {
        return info;
    }

    public void track(EngineItem item) {
        Map<String, Object> attrs = info.toMap();
        attrs.put("category", item.category);
        attrs.put("name", item.name);
        attrs.put("success", item.success);
        attrs.put("status", item.status);
        attrs.put("duration", item.duration);
        Omega.trackEvent(info.eventName == null ? "tech_cross_platform" : info.eventName, attrs);
    }

    public void trackEngineStart(EngineItem.CommonIndicator indicator, Map<String, Object> extra) {
        Map<String, Object> attrs = info.toMap();
        attrs.put("indicator", indicator.name());
        attrs.put("status", "start");
        if (extra != null) attrs.putAll(extra);
        Omega.trackEvent("tech_cross_platform_engine", attrs);
    }

    public void trackEngineEnd(EngineItem.CommonIndicator indicator, boolean success, String errorMsg,
                               int errorCode, Map<String, Object> extra) {
        Map<String, Object> attrs = info.toMap();
        attrs.put("indicator", indicator.name());
        attrs.put("status", "end");
        attrs.put("success", success);
        attrs.put("errorMsg", errorMsg);
        attrs.put("errorCode", errorCode);
        if (extra != null) attrs.putAll(extra);
        Omega.trackEvent("tech_cross_platform_engine", attrs);
    }
}
