/*
 * Keeps a first-in first-out buffer that never holds more than its capacity. Adding to a full
 * queue removes the oldest elements from the head first, and hands each removed element to an
 * optional listener. Callers can read all elements at once through drainAll, which empties the
 * queue, or through toList, which leaves it as it is.
 */
package com.didichuxing.tracklib.hundredfiftyeightyxzssxg;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 定长队列，当容量不足时，从头部挤出已存在的元素
 */
public class BoundedQueue<T> {

    /**
     * Called once for each element pushed out of the head by add, before the new element is
     * appended.
     */
    public interface EvictListener<T> {
        void onEvict(T evictElement);
    }

    private int capacity;
    private Deque<T> items = new LinkedList<>();
    private EvictListener<T> listener;

    /**
     * A capacity of zero or less leaves the field at 0, and then every add evicts all existing
     * elements, so the queue holds at most one element.
     */
    public BoundedQueue(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedQueue(int capacity, EvictListener<T> listener) {
        this(capacity);
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Null elements are dropped silently, so a null returned by peek or poll always means the
     * queue is empty.
     */
    public void add(T t) {
        if (t != null) {
            // With capacity 3 and three items queued, adding a fourth polls exactly one element,
            // the oldest, and leaves room for the new one.
            while (!items.isEmpty() && items.size() >= capacity) {
                T element = items.poll();
                if (listener != null) {
                    listener.onEvict(element);
                }
            }
            items.add(t);
        }
    }

    public List<T> drainAll() {
        List<T> listItems = new ArrayList<>(items.size());
        // Stopping on a null peek is correct only because add never stores null.
        while (items.peek() != null) {
            listItems.add(items.poll());
        }
        return listItems;
    }

    public T peek() {
        return items.peek();
    }

    public T peekLast() {
        return items.peekLast();
    }

    public T poll() {
        return items.pollFirst();
    }

    public void clear() {
        items.clear();
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }
}
