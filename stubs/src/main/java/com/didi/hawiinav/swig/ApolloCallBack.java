package com.didi.hawiinav.swig;

/**
 * Stand-in for the native navigation engine's SWIG director for toggle lookups: with no native
 * side, each object's "pointer" is a handle that finds it again.
 */
public class ApolloCallBack {
    private static final java.util.Map<Long, ApolloCallBack> HANDLES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicLong NEXT = new java.util.concurrent.atomic.AtomicLong(1);
    private final long cPtr = NEXT.getAndIncrement();

    public ApolloCallBack() {
        HANDLES.put(cPtr, this);
    }

    public static long getCPtr(ApolloCallBack obj) {
        return obj == null ? 0 : obj.cPtr;
    }

    /** The object behind a handle, as the native side would call it. */
    public static ApolloCallBack fromCPtr(long cPtr) {
        return HANDLES.get(cPtr);
    }

    public ApolloToggle getToggle(byte[] toggleName) {
        return null;
    }
}
