// Stand-in for the driver speech server client (a native speech recognition engine, not run here):
// it takes the PCM audio fed to it and keeps count of the bytes it was given.
package com.weltetor.didispeech.client;

import android.content.Context;

public final class DriverSpeechServer {

    private static volatile DriverSpeechServer instance;

    private long sentBytes;

    private DriverSpeechServer() {
    }

    public static DriverSpeechServer getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverSpeechServer.class) {
                if (instance == null) {
                    instance = new DriverSpeechServer();
                }
            }
        }
        return instance;
    }

    public synchronized void sendPcmData(byte[] data, int length) {
        sentBytes += Math.min(length, data.length);
    }

    /** The PCM bytes fed so far. */
    public synchronized long getSentBytes() {
        return sentBytes;
    }
}
