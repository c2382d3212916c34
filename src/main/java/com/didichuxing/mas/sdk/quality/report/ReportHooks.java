/*
 * Holds three optional static callbacks, an init listener, a log printer and a string filter, each
 * null until assigned; nothing in this class invokes them.
 */
package com.didichuxing.mas.sdk.quality.report;

/**
 * SDK 内部回调钩子
 */
public class ReportHooks {

    public interface ReportInitListener {
        void onInit();
    }

    public interface LogPrinter {
        void printLog(int priority, String tag, Throwable throwable);
    }

    public interface StringFilter {
        String filter(String str);
    }

    public static ReportInitListener initListener;

    public static LogPrinter logPrinter;

    public static StringFilter stringFilter;
}
