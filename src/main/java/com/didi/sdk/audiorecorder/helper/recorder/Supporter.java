package com.didi.sdk.audiorecorder.helper.recorder;

/**
 * 向其他模块提供 16k 采样的 PCM 数据
 */
public final class Supporter {

    /**
     * Only a holder for the nested types; it is never created.
     */
    private Supporter() {
    }

    /** 16k PCM 的来源 */
    public interface Pcm16kProvider {
    }

    public interface Pcm16kConsumer {
        void onPcm16kFeed(byte[] bytes, int length);

        void setPcm16kProvider(Pcm16kProvider pcm16kProvider);
    }
}
