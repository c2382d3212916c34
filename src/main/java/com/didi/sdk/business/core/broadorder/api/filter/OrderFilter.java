package com.didi.sdk.business.core.broadorder.api.filter;

/**
 * Why listening was blocked: the type of block (1 the listening state), its code (a
 * {@link FilterCriteria} mode, e.g. 1002) and the source that blocked it.
 */
public class OrderFilter {
    /**
     * All three stay 0 until set.
     */
    private int type;
    private int code;
    private int source;

    /**
     * Each setter returns this, so a block is recorded in one chain, e.g.
     * create().setType(1).setCode(1002).setSource(s).
     */
    public OrderFilter setType(int type) {
        this.type = type;
        return this;
    }

    public OrderFilter setCode(int code) {
        this.code = code;
        return this;
    }

    public OrderFilter setSource(int source) {
        this.source = source;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getSource() {
        return source;
    }
}
