/*
 * Holds a response payload and its timestamp; the byte array is stored and returned as the same
 * reference, and the label stays null until setLabel is called.
 */
package com.didichuxing.tracklib.component.http.model;

public class ResponseData {
    /**
     * 标识
     */
    private String label;

    /**
     * 返回的结构数据
     */
    private byte[] data;

    /**
     * 返回数据返回的时间戳
     */
    private long timestamp;

    public ResponseData(byte[] data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
