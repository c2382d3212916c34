/*
 * Tracks pending MapTask objects in process-wide tables so that a registry created for an id can
 * cancel the task recorded under that id. taskKeys maps a registry id to a pending task id, and
 * tasks maps that task id to its MapTask. cancelPending follows both maps in turn, and cancelTask
 * cancels the task and removes both entries.
 */
package com.didi.hawiinav.hundredfiftyeightagbrxjr;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.didi.hawaii.task.MapTask;

public class TaskRegistry {

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;
    public static final int STATE_15 = 15;
    public static final int STATE_16 = 16;
    public static final int STATE_17 = 17;
    public static final int STATE_18 = 18;
    public static final int STATE_19 = 19;
    public static final int STATE_20 = 20;
    public static final int STATE_21 = 21;
    public static final int STATE_22 = 22;
    public static final int STATE_23 = 23;
    public static final int STATE_24 = 24;

    /**
     * Static, so every TaskRegistry instance shares these tables. Keys here are pending task ids.
     */
    private static SparseArray<MapTask> tasks = new SparseArray<MapTask>();
    /**
     * Maps a registry id to its pending task id. SparseIntArray.get yields 0 for a missing key, so
     * 0 means nothing is pending.
     */
    private static SparseIntArray taskKeys = new SparseIntArray();
    private static int nextId = 1;
    private int taskId;
    private final int stageInit;
    private final int stageRun;
    private final int stageDone;

    /**
     * Each call makes a new instance. Instances built with the same id read and delete the same
     * taskKeys entry.
     */
    public static TaskRegistry create(int id) {
        return new  TaskRegistry(id);
    }

    private TaskRegistry (int id) {
        this.stageInit = 0;
        this.stageRun = 1;
        this.stageDone = 2;
        this.taskId = id;
    }

    /**
     * Example: if taskKeys holds 17 -> 42 for a registry created with id 17, task 42 is cancelled
     * and both entries are removed. With no entry for 17, nothing happens.
     */
    public void cancelPending() {
        int taskId = taskKeys.get(this.taskId);
        if (taskId != 0) {
            this.cancelTask(taskId);
        }
    }

    /**
     * Deletes the pendingTaskId entry from tasks even when no task is stored under it. It then
     * drops this registry's own key whichever id was passed.
     */
    public void cancelTask(int pendingTaskId) {
        MapTask task = tasks.get(pendingTaskId);
        if (task != null) {
            task.cancel(true);
        }
        tasks.delete(pendingTaskId);
        taskKeys.delete(this.taskId);
    }

    private boolean canCancel() {
        if (this.taskId != STATE_17 && this.taskId != STATE_18 && this.taskId != STATE_15) {
            return true;
        }
        return false;
    }
}
