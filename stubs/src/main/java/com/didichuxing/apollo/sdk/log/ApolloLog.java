// Stand-in for the Apollo remote-toggle SDK: one toggle-read log.
package com.didichuxing.apollo.sdk.log;

import com.didichuxing.apollo.sdk.IToggle;

public class ApolloLog {
    private final String name;
    private final IToggle toggle;
    private final String testKey;

    public ApolloLog(String name, IToggle toggle, String testKey) {
        this.name = name;
        this.toggle = toggle;
        this.testKey = testKey;
    }

    public String getName() { return name; }
    public IToggle getToggle() { return toggle; }
    public String getTestKey() { return testKey; }
}
