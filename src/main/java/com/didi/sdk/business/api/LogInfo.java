package com.didi.sdk.business.api;

/** Where a module's log lines go: their tag and the log file's name. */
public class LogInfo {

    /**
     * Mutable, so a setter changes the tag or file for everyone holding this instance.
     */
    private String tag;
    private String fileName;

    public LogInfo(String tag, String fileName) {
        this.tag = tag;
        this.fileName = fileName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
