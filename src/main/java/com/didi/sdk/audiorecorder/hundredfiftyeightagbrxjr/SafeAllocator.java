/*
 * Allocates byte arrays while absorbing OutOfMemoryError: a failed allocation is retried once
 * after a GC request, and repeated failures turn allocation off for a short window. The failure
 * count and last failure time are shared atomics, and any successful allocation resets the count.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 内存分配器（尽量缓解 OOM 问题），带 GC 功能
 */
public final class SafeAllocator {
    // 错误次数上限，超过则不执行
    private static final int MAX_FAILURES = 10;
    // 错误次数统计粒度
    private static final int FAILURE_WINDOW_MS = 3000;
    private static AtomicInteger failureCount = new AtomicInteger(0);
    // 上次失败时间
    private static AtomicLong lastFailureTime = new AtomicLong(0);

    /**
     * 动态申请内存，带 GC 回调
     *
     * @return 如果已经达到 OOM 阈值，该方法会返回 null。调用方需要做 null 处理
     */
    public static byte[] allocate(int bufferSizeInBytes) {
        // Returns null when refused or when both attempts fail, so callers must check, as
        // copyStream does.
        if (!canAllocate()) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = new byte[bufferSizeInBytes];
            resetFailures();
        } catch (OutOfMemoryError e1) {
            System.gc();
            try {
                bytes = new byte[bufferSizeInBytes];
                resetFailures();
            } catch (OutOfMemoryError e2) {
                failureCount.incrementAndGet();
                lastFailureTime.set(SystemClock.elapsedRealtime());
            }
        }
        return bytes;
    }

    private static void resetFailures() {
        if (failureCount.get() != 0) {
            failureCount.set(0);
        }
    }

    // 判断是否已经发生了超过 10 次 OOM，且在 3 秒内
    // 如果超过，则不再申请新的内存
    private static boolean canAllocate() {
        // Refuses only from the 11th counted failure, and only within 3000 ms of the latest one:
        // with the last failure at 10,000 ms, a call at 12,000 ms gets null, while one at 13,001
        // ms tries again.
        if (failureCount.get() <= MAX_FAILURES) {
            return true;
        }
        return lastFailureTime.get() == 0 ||
                SystemClock.elapsedRealtime() - lastFailureTime.get() > FAILURE_WINDOW_MS;
    }

    private SafeAllocator() {
    }
}
