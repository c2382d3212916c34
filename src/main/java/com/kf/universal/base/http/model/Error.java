package com.kf.universal.base.http.model;

/**
 * A failed pay service call: the code and the message to show.
 */
public class Error {
    public int code;
    public String msg;

    /**
     * This class hides java.lang.Error wherever it is imported, as PayServiceCallback does.
     */
    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
