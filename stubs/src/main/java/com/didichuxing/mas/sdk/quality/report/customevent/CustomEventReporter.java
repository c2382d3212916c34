// Stand-in for the quality SDK's custom-event hook, which the host may set.
package com.didichuxing.mas.sdk.quality.report.customevent;

public interface CustomEventReporter {
    void report(String key, String value, String extra, boolean flag);

    void report(String key, String value);
}
