/*
 * Accepts events either as a packet id with raw bytes, or as text.
 */
package com.didi.sdk.tpush;

public interface DataSink {

    void write(int event, int packetId, byte[] data);

    void write(int event, String message);
}
