/*
 * Wraps a native voice-activity detector: construction sets a parameter and starts it for a sample
 * rate, process feeds PCM and reads output only while running, and stop ends it; the synchronized
 * methods keep the native calls from overlapping.
 */
package com.weltetor.didispeech.vad;

import com.weltetor.didispeech.framework.utils.LogUtils;
import com.weltetor.didispeech.jni.VadJni;

/**
 * 用于判断当前是否为语音
 */

public final class VadSession {

    final VadJni vadJni = new VadJni();

    /**
     * Starts true so process returns 0 until init clears it.
     */
    private volatile boolean stopped = true;

    /**
     * @param sampleRate 采样率
     */
    public VadSession(int sampleRate) {
        // activation level
        vadJni.setParam(5, 60);
        // init
        init(sampleRate);
    }

    private synchronized int init(int sampleRate) {
        stopped = false;
        int status = vadJni.prepare();
        if (status != 0) {
            return status;
        }
        int mode = 0;
        // 采样率为 16000 时 mode 为 4，否则为 0
        if (sampleRate == 16000) {
            mode = 4;
        }
        status = vadJni.start(sampleRate, mode);
        return status;
    }

    /**
     * @param in  原始音频数据 PCM 编码格式
     * @param out 输出缓冲区
     */
    public synchronized int process(final byte[] in, byte[] out, int length) {
        if (stopped) {
            return 0;
        }

        // A nonzero feed status is logged and returned to the caller instead of reading output.
        int retVal = vadJni.feed(in);
        if (retVal == 0) {
            return vadJni.process(out, length);
        } else {
            LogUtils.error("send  data is error==" + retVal);
            return retVal;
        }
    }

    public synchronized int stop() {
        stopped = true;
        return vadJni.end();
    }

}
