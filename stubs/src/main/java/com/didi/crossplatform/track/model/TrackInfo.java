// Stand-in for the cross-platform tracking SDK's page description (see PTracker).
package com.didi.crossplatform.track.model;

import java.util.HashMap;
import java.util.Map;

public class TrackInfo {
    public String eventName;
    public String appName;
    public String extra;
    public String engineType;
    public String pageTag;
    public String pageUrl;
    public String moduleName;
    public String moduleVersion;
    public String platform;
    public String sdkVersion;
    public String resource;

    public Map<String, Object> toMap() {
        Map<String, Object> m = new HashMap<>();
        m.put("appName", appName);
        m.put("engineType", engineType);
        m.put("pageUrl", pageUrl);
        m.put("moduleName", moduleName);
        m.put("moduleVersion", moduleVersion);
        m.put("platform", platform);
        m.put("sdkVersion", sdkVersion);
        m.put("resource", resource);
        return m;
    }
}
