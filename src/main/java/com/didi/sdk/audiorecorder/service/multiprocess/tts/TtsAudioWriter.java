/*
 * Buffers TTS audio in memory for the recorder to drain and mix. init creates the buffer, write
 * appends to it, read removes bytes from the front, clear empties it and release drops it. Every
 * method locks the one shared instance, so writer and reader threads can interleave. Before init
 * or after release, writes are dropped and reads return 0.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.tts;

import java.io.ByteArrayOutputStream;

/**
 * 播报的 TTS 音频：写入后由录音机读出，混进录音
 */
public final class TtsAudioWriter {

    public static final TtsAudioWriter sIns = new TtsAudioWriter();

    private ByteArrayOutputStream buffer;

    private TtsAudioWriter() {
    }

    public synchronized void init() {
        if (buffer == null) {
            buffer = new ByteArrayOutputStream();
        }
    }

    public synchronized void write(byte[] data, int offset, int len) {
        if (buffer != null) {
            buffer.write(data, offset, len);
        }
    }

    /** 读出至多 len 字节待混音的数据，读出的从缓存中移除 */
    public synchronized int read(byte[] out, int len) {
        if (buffer == null || buffer.size() == 0) {
            return 0;
        }
        // Copies the whole buffer, hands out the first n bytes and writes the rest back. For
        // example, with 10 bytes buffered and len 4, out gets bytes 0 to 3 and 6 bytes stay. out
        // must hold at least n bytes.
        byte[] all = buffer.toByteArray();
        int n = Math.min(len, all.length);
        System.arraycopy(all, 0, out, 0, n);
        buffer.reset();
        buffer.write(all, n, all.length - n);
        return n;
    }

    public synchronized void clear() {
        if (buffer != null) {
            buffer.reset();
        }
    }

    public synchronized void release() {
        buffer = null;
    }
}
