/*
 * Runs tasks on one shared thread pool sized from the processor count; when both the threads and
 * the queue are full, the submitting thread runs the task itself.
 */
package com.weltetor.didispeech.vad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池，用于在子线程执行任务
 */
public class TaskExecutor {

    private static final int CPU_COUNT;

    private static final int MAX_POOL_SIZE;

    // 队列满时在调用线程直接执行
    private static final RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            r.run();
        }
    };

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();

        // With 4 processors this allows at most 9 threads, while the core size is 5.
        MAX_POOL_SIZE = (CPU_COUNT << 1) + 1;
    }

    /**
     * Up to 128 tasks queue before threads beyond the core count are started; those extra threads
     * exit as soon as they go idle, since keep-alive is zero.
     */
    private ExecutorService executor = new ThreadPoolExecutor(CPU_COUNT + 1,
            MAX_POOL_SIZE, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(128), rejectHandler);

    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 提交任务到线程池执行
     */
    public void execute(Runnable command) {
        // After shutdown, commands are dropped without running.
        if (executor != null && !executor.isShutdown()) {
            executor.submit(command);
        }
    }

    public void shutdown() {
        executor.shutdown();
        executor = null;
    }

    public void warmUp() {

    }

    private static final class InstanceHolder {
        static final TaskExecutor INSTANCE = new TaskExecutor();
    }

}
