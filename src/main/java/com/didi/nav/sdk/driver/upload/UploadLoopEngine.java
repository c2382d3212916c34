/*
 * Runs a task repeatedly on one background thread, waiting intervalMs (3000 ms by default) between
 * runs. start marks the engine running and launches the thread if none exists. stop sets the
 * thread's quit flag, notifies it and drops the reference, so the next start creates a fresh
 * thread. wakeUp cuts the current wait short, and setSuspended makes the loop skip the task while
 * it keeps going.
 */
package com.didi.nav.sdk.driver.upload;

import android.os.Process;

public class UploadLoopEngine {

    private static final String TAG = "hundredfiftyeightkjmgek";

    private static final int DEFAULT_INTERVAL = 3000;

    private boolean running = false;

    private boolean stopped;

    private boolean suspended;

    private long intervalMs = DEFAULT_INTERVAL;

    private Runnable task;

    private LoopThread thread;

    private final Object lock = new Object();

    UploadLoopEngine(Runnable task) {
        this.task = task;
    }

    void reset() {
        stopped = false;
        running = false;
    }

    boolean isStopped() {
        return stopped;
    }

    boolean isRunning() {
        return running;
    }

    void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    void start() {
        running = true;
        suspended = false;
        startThread();
    }

    void wakeUp() {
        LoopThread thread = this.thread;
        if (thread != null)
            thread.wake();
    }

    /**
     * Synchronized so that two concurrent start calls cannot both see a null thread and launch two
     * loops.
     */
    synchronized private void startThread() {
        if (thread == null) {
            thread = new LoopThread();
            thread.start();
        }
    }

    void stop() {
        stopped = true;
        running = false;
        LoopThread thread = this.thread;
        if (thread != null)
            thread.quit();
        // Clearing the field also makes the loop's thread != this check end that thread on its
        // next pass.
        this.thread = null;
    }

    void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    class LoopThread extends Thread {
        private boolean quitRequested = false;

        public LoopThread() {
            super("UploadLoopEngineThread");
        }

        @Override
        public void run() {
            // 使用 Android 的 Process 类设置线程优先级（与 Java 的线程优先级是两回事），此处设为后台优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            while (true) {
                if (quitRequested) {
                    break;
                }
                if (thread != this) {
                    break;
                }
                // The task runs before the first wait, so it fires right after start. With the
                // 3000 ms default, the next run comes about 3000 ms after this one ends.
                if (!suspended && task != null) {
                    task.run();
                }
                try {
                    synchronized (lock) {
                        lock.wait(intervalMs);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        void wake() {
            synchronized (lock) {
                lock.notify();
            }
        }

        void quit() {
            quitRequested = true;
            wake();
        }
    }
}
