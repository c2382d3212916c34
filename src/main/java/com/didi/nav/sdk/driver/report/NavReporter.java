package com.didi.nav.sdk.driver.report;

/**
 * Holds what the navigation reports are tagged with: the report channel and the scene type of
 * the page being shown.
 */
public class NavReporter {
    private static final NavReporter INSTANCE = new NavReporter();
    /**
     * The fields are volatile so a value set on one thread is seen on others. The channel is
     * empty, not null, until it is set, and the scene type starts at 0.
     */
    private volatile String channel = "";
    private volatile int sceneType;

    public static NavReporter getInstance() {
        return INSTANCE;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getSceneType() {
        return sceneType;
    }
}
