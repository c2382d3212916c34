/* Stand-in for the security SDK's background executor: runs each task on one worker thread. */
package com.wsg.wsgbackup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
