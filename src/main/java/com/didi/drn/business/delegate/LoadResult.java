/*
 * Describes how a resource load ended: a success flag, an error message, an error code and the
 * URL. This is the type passed to a delegate's processBiz and onLoadResult. Each setter returns
 * this for chaining. A new instance reads as failed, with a null message, code and URL, so a
 * successful load must call setSuccess(true) explicitly.
 */
package com.didi.drn.business.delegate;

/**
 * 对加载的结果进行标识封装，即是否加载失败以及具体其他异常信息
 *
 */
public final class LoadResult {

    /**
     * 加载成功的标志位，此字段用于判断资源是否加载成功
     */
    private boolean isSuccess;

    /**
     * 加载错误信息，当且仅当 isSuccess = false 时，可使用此字段搜集具体错误信息
     */
    private String errorMsg;

    /**
     * 加载错误码，当且仅当 isSuccess = false 时，可使用此字段搜集具体错误码
     */
    private String errorCode;

    /**
     * 加载失败时的当前所在 url
     */
    private String url;

    public boolean isSuccess() {
        return isSuccess;
    }

    public LoadResult setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LoadResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public LoadResult setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public LoadResult setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        // Only the string fields are wrapped in quotes. For example, a default instance prints
        // LoadResult{isSuccess=false, errorMsg='null', errorCode='null', url='null'}.
        return "LoadResult{" +
                "isSuccess=" + isSuccess +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
