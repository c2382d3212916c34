// Stand-in for the cross-platform tracking SDK's engine step (see PTracker).
package com.didi.crossplatform.track.model;

public class EngineItem {
    public String category;
    public String name;
    public boolean success;
    public String status;
    public long duration;

    public enum CommonIndicator {
        DOWNLOAD, UNZIP, CHECK, LOAD
    }
}
