// Stand-in for React Native's headless task runner, one per React context. No JavaScript runs, so
// a started task gets its id, is told started and, having nothing to run, finished at once.
package com.facebook.react.jstasks;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class HeadlessJsTaskContext {
    private static final Map<ReactContext, HeadlessJsTaskContext> INSTANCES = new WeakHashMap<>();

    private final Set<HeadlessJsTaskEventListener> listeners = new CopyOnWriteArraySet<>();
    private int lastTaskId;

    public static synchronized HeadlessJsTaskContext getInstance(ReactContext context) {
        HeadlessJsTaskContext instance = INSTANCES.get(context);
        if (instance == null) {
            instance = new HeadlessJsTaskContext();
            INSTANCES.put(context, instance);
        }
        return instance;
    }

    public void addTaskEventListener(HeadlessJsTaskEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Timeout and allowedInForeground are ignored; React Native throws on a foreground start not
     * allowed.
     */
    public synchronized int startTask(HeadlessJsTaskConfig config) {
        UiThreadUtil.assertOnUiThread();
        int taskId = ++lastTaskId;
        for (HeadlessJsTaskEventListener listener : listeners) {
            listener.onHeadlessJsTaskStart(taskId);
        }
        for (HeadlessJsTaskEventListener listener : listeners) {
            listener.onHeadlessJsTaskFinish(taskId);
        }
        return taskId;
    }
}
