package com.didi.mapbizinterface.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the map business work off the caller's thread, one task after another.
 */
public class ThreadUtils {
    /**
     * One thread, so tasks run in order and a slow task delays all later ones. A task that throws
     * ends its thread, and the executor starts another for the rest.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
