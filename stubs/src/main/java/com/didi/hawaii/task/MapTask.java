package com.didi.hawaii.task;

/** Stand-in for the navigation engine's background task: remembers whether it was cancelled. */
public class MapTask {
    private volatile boolean cancelled;

    public boolean cancel(boolean mayInterrupt) {
        boolean was = cancelled;
        cancelled = true;
        return !was;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
