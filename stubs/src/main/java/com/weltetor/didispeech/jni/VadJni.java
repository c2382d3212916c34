// Stand-in for the voice-activity-detection engine's JNI bridge (a native engine, not run here):
// it takes the audio fed to it and hands it back unchanged as voice, reporting success codes.
package com.weltetor.didispeech.jni;

public class VadJni {
    private byte[] pending = new byte[0];
    private boolean started;

    public int setParam(int key, int value) {
        return 0;
    }

    public int prepare() {
        return 0;
    }

    public int start(int sampleRate, int mode) {
        started = true;
        return 0;
    }

    /** -1 before start. */
    public synchronized int feed(byte[] data) {
        if (!started) return -1;
        byte[] joined = new byte[pending.length + data.length];
        System.arraycopy(pending, 0, joined, 0, pending.length);
        System.arraycopy(data, 0, joined, pending.length, data.length);
        pending = joined;
        return 0;
    }

    /** Copies up to length fed bytes into out; the count copied. */
    public synchronized int process(byte[] out, int length) {
        int n = Math.min(Math.min(length, out.length), pending.length);
        System.arraycopy(pending, 0, out, 0, n);
        byte[] rest = new byte[pending.length - n];
        System.arraycopy(pending, n, rest, 0, rest.length);
        pending = rest;
        return n;
    }

    public int end() {
        started = false;
        pending = new byte[0];
        return 0;
    }
}
