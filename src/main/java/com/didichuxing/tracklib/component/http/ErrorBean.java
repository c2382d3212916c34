/*
 * Immutable pair of failure code and message; toString prints both, e.g. ErrorBean{code=5,
 * message=timeout}.
 */
package com.didichuxing.tracklib.component.http;

/**
 * 请求失败的原因
 */
public class ErrorBean {
    public final int code;
    public final String message;

    public ErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorBean{code=" + code + ", message=" + message + "}";
    }
}
