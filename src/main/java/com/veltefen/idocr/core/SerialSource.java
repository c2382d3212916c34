/*
 * Exposes a single instance method, readSerial, declared to return a serial string.
 */
package com.veltefen.idocr.core;

public class SerialSource {
    public String readSerial() {
        throw null;
    }
}
