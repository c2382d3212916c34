package com.didi.drn.exception.interceptor;

import com.didi.drn.core.container.DRNContainer;

import org.json.JSONObject;

/**
 * One error of a page on its way through the exception interceptors: the exception, the page's
 * container (may be gone) and the error's JSON ({@code isFatal}, and a JS error's {@code name}).
 */
public class ExceptionRequest {
    private final Exception exception;
    /**
     * May be null once the page is gone; readers must check.
     */
    private final DRNContainer container;
    private final JSONObject errorJson;

    public ExceptionRequest(Exception exception, DRNContainer container, JSONObject errorJson) {
        this.exception = exception;
        this.container = container;
        this.errorJson = errorJson;
    }

    public Exception getException() {
        return exception;
    }

    public DRNContainer getContainer() {
        return container;
    }

    public JSONObject getErrorJson() {
        return errorJson;
    }

    /**
     * Returns the same object as getErrorJson.
     */
    public JSONObject getJson() {
        return errorJson;
    }
}
