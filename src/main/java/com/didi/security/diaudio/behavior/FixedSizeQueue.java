/*
 * Bounded FIFO over an ArrayDeque that evicts the oldest element to make room, so add always
 * returns true.
 */
package com.didi.security.diaudio.behavior;

import java.io.Serializable;
import java.util.ArrayDeque;

/**
 * 固定容量的队列，满时丢弃最早的元素
 */
public class FixedSizeQueue<T> implements Serializable {
    private final int maxSize;
    private final ArrayDeque<T> deque;

    public FixedSizeQueue(int maxSize) {
        // A capacity of 0 would make the first add call removeFirst on an empty deque.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Queue size must be positive");
        }
        this.maxSize = maxSize;
        this.deque = new ArrayDeque<>(maxSize);
    }

    public boolean add(T element) {
        // With maxSize 3 holding a, b, c, adding d removes a, leaving b, c, d.
        if (isFull()) {
            deque.removeFirst();
        }
        deque.addLast(element);
        return true;
    }

    /**
     * Returns the live deque, so changes made through it skip the size limit.
     */
    public ArrayDeque<T> getDeque() {
        return deque;
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    public boolean isFull() {
        return deque.size() == maxSize;
    }

    public void clear() {
        deque.clear();
    }
}
