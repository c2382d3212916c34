/*
 * Mutable holder pairing a name with a raw byte payload for ResponseCallback; the no-arg
 * constructor leaves both fields null.
 */
package com.didi.payment.base.dispatch;

public class Packet {
    private String name;
    private byte[] data;

    public Packet(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public Packet() {

    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored array itself, so changes to it show through this Packet.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
