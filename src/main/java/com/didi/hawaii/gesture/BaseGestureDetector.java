/*
 * Base for gesture detectors: onTouchEvent passes each MotionEvent to updatePointers, which tracks
 * the first two pointers' start and current positions, keeps copies of the current and previous
 * events and the time since the down, then calls the subclass's handleEvent. Detectors share a
 * GestureHost, whose rules and pointer groups let isPointerBlocked and hasPrimaryConstraint
 * consult other detectors that implement PointerRule. Subclasses read the stored points and events
 * through the getters and reset the start points with savePreviousPoints.
 */
package com.didi.hawaii.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.Set;

/**
 * 手势监听的基类，提供基础的一些交互方法
 * 1. 开启/关闭手势功能
 * 2. 记录位移开始和结束的2个点(currentPoint0/currentPoint1和previousPoint0/previousPoint1)
 *
 * @param <L> 监听器类型
 */
public abstract class BaseGestureDetector<L> {
    /**
     * 触摸的动作
     */
    private static final int ACTION_POINTER_DOWN = 5;
    private static final int ACTION_POINTER_UP = 6;
    /**
     * These equal MotionEvent's ACTION_POINTER_DOWN, ACTION_POINTER_UP and ACTION_MASK (0xff); the
     * mask strips the pointer index bits so secondary pointer events match the cases.
     */
    private static final int ACTION_MASK = 255;

    protected final Context context;
    private final GestureHost host;
    /**
     * inGesture turns on when another pointer goes down and off on a new first down; pointerUpSeen
     * freezes the current points after a pointer lifts, until the next pointer goes down.
     */
    protected boolean inGesture;
    protected boolean pointerUpSeen;
    private PointF currentPoint0 = new PointF();
    private PointF currentPoint1 = new PointF();
    private PointF previousPoint0 = new PointF();
    private PointF previousPoint1 = new PointF();
    /**
     * Both are copies made with MotionEvent.obtain and owned here; they are recycled when
     * replaced, so callers of the getters must not recycle them or keep them past the next event.
     */
    private MotionEvent currentEvent;
    private MotionEvent previousEvent;
    private long timeDelta;
    private boolean enabled = true;
    protected L listener;

    public BaseGestureDetector(Context context, GestureHost host) {
        this.context = context;
        this.host = host;
    }

    /**
     * 1. 根据用户触摸点的动作类型，记录并位移的开始点和结束点<br>
     * 2. 根据当前事件和延迟，确定当前手势的执行时间<br>
     *
     * @param event 用户触摸屏幕点的事件
     */
    protected boolean onTouchEvent(MotionEvent event) {
        return updatePointers(event);
    }

    /**
     * 1. 根据用户触摸点的动作类型，记录并位移的开始点和结束点<br>
     * 2. 根据当前事件和延迟，确定当前手势的执行时间<br>
     *
     * @param currentEvent 用户本次触摸屏幕点的事件
     */
    private boolean updatePointers(MotionEvent currentEvent) {
        if (currentEvent == null) {
            return false;
        }
        int pointerCount = currentEvent.getPointerCount();
        // Example: a second finger going down at index 1 gives action 0x105, and masking with 255
        // leaves 5.
        int action = currentEvent.getAction() & ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                inGesture = false;
                break;
            case ACTION_POINTER_DOWN:
                // The points at pointer-down are the gesture's start; index 1 is read only when
                // two pointers exist.
                previousPoint0.set(currentEvent.getX(0), currentEvent.getY(0));
                if (pointerCount > 1) {
                    previousPoint1.set(currentEvent.getX(1), currentEvent.getY(1));
                }
                inGesture = true;
                pointerUpSeen = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves before a second pointer goes down, or after a pointer has lifted, leave
                // the current points as they were.
                if (inGesture && !pointerUpSeen) {
                    currentPoint0.set(currentEvent.getX(0), currentEvent.getY(0));
                    if (pointerCount > 1) {
                        currentPoint1.set(currentEvent.getX(1), currentEvent.getY(1));
                    }
                }
                break;
            case ACTION_POINTER_UP:
                if (!pointerUpSeen) {
                    pointerUpSeen = true;
                }
                break;
            default:
                break;
        }

        // Order matters: free the old previous copy, copy current into previous, free current,
        // then copy the incoming event; any other order would recycle an event still needed or
        // leak one.
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (this.currentEvent != null) {
            previousEvent = MotionEvent.obtain(this.currentEvent);
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        this.currentEvent = MotionEvent.obtain(currentEvent);
        // Example: down at 1000 ms and this event at 1180 ms give a delta of 180.
        this.timeDelta = this.currentEvent.getEventTime() - this.currentEvent.getDownTime();

        // The subclass receives the caller's event, not the stored copy.
        return handleEvent(currentEvent);
    }

    protected abstract boolean handleEvent(MotionEvent event);

    /**
     * 无监听或已禁用时返回 false；同组其他指针上有规则已满足时返回 false；否则返回 true
     *
     * @param pointerId
     */
    protected boolean isPointerBlocked(int pointerId) {
        if (listener == null || !enabled) {
            return false;
        }
        // Pointer id 3 is reported blocked whenever a listener is set and the detector is enabled.
        if (pointerId == 3) {
            return true;
        }
        // The logic below is a bit weird, but basically it just means this:
        // For each group of pointer ids.
        for (Set<Integer> group : host.getPointerGroups()) {
            // Skip groups that aren't relevant to this pointer.
            if (!group.contains(pointerId)) {
                continue;
            }
            // A satisfied rule on another pointer of the group takes precedence
            for (int otherId : group) {
                for (BaseGestureDetector<?> otherDetector : host.getRules()) {
                    if (!(otherDetector instanceof PointerRule)) {
                        continue;
                    }
                    // Only other members of the group count, never the pointer being asked about.
                    if (pointerId == otherId) {
                        continue;
                    }
                    PointerRule rule = (PointerRule) otherDetector;
                    if (!rule.getPointerIds().contains(otherId)) {
                        continue;
                    }
                    if (rule.isSatisfied()) {
                        return false;
                    }
                }
            }
        }
        // Also reached when the pointer belongs to no group. Example: with group {1,2}, a
        // satisfied rule on pointer 2 makes pointer 1 unblocked; with none satisfied, pointer 1 is
        // blocked.
        return true;
    }

    /**
     * 是否存在包含指针 1 或 2 且已满足的规则
     */
    protected boolean hasPrimaryConstraint() {
        for (BaseGestureDetector<?> detector : host.getRules()) {
            if (!(detector instanceof PointerRule)) {
                continue;
            }
            PointerRule pointerRule = (PointerRule) detector;
            Set<Integer> pointerIds = pointerRule.getPointerIds();
            // Rules covering neither pointer 1 nor pointer 2 are ignored.
            if (!pointerIds.contains(1)
                    && !pointerIds.contains(2)) {
                continue;
            }
            if (pointerRule.isSatisfied()) {
                return true;
            }
        }
        return false;
    }

    protected void setListener(L listener) {
        this.listener = listener;
    }

    protected void clearListener() {
        listener = null;
    }

    public long getTimeDelta() {
        return timeDelta;
    }


    public MotionEvent getCurrentEvent() {
        return currentEvent;
    }

    public PointF getPreviousPoint(int pointerIndex) {
        // Any index other than 0 maps to the second pointer.
        return pointerIndex == 0 ? previousPoint0 : previousPoint1;
    }

    public PointF getCurrentPoint(int pointerIndex) {
        return pointerIndex == 0 ? currentPoint0 : currentPoint1;
    }

    public void savePreviousPoints() {
        // Copies values rather than sharing the objects, so later moves are measured from this
        // point.
        previousPoint0.set(currentPoint0.x, currentPoint0.y);
        previousPoint1.set(currentPoint1.x, currentPoint1.y);
    }

    public MotionEvent getPreviousEvent() {
        return previousEvent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected boolean isHostAllowed() {
        return host.isAllowed();
    }

    /**
     * 相关配置项
     */
    protected Pair<String, Float> getHostConfigPair() {
        return host.getConfigPair();
    }
}
