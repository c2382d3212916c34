package com.didi.drn.download.pkg.model;

/**
 * Result of one bundle download chain: a {@link com.didi.drn.download.pkg.BundleDownloadState}
 * code and a message.
 */
public class BundleDownloadResult {
    /**
     * Holds a BundleDownloadState code; it is 0, the Success code, until set.
     */
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BundleDownloadResult{state=" + state + ", message=" + message + '}';
    }
}
