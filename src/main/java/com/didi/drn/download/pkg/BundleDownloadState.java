package com.didi.drn.download.pkg;

/**
 * Outcome of a bundle download chain. Callers read the code as {@code value}, {@code code},
 * {@code value()}, {@code state()} or {@code create()}; all give the same number.
 */
public enum BundleDownloadState {
    Success(0),
    MissParams(1),
    DownloadFailed(2),
    MD5CheckFailed(3),
    UnzipFailed(4),
    DecryptFailed(5);

    /**
     * value and code come from one argument, so they never differ; this is the number
     * BundleDownloadResult.state holds.
     */
    public final int value;
    public final int code;

    BundleDownloadState(int value) {
        this.value = value;
        this.code = value;
    }

    public int value() {
        return value;
    }

    public int state() {
        return value;
    }

    public int create() {
        return value;
    }
}
