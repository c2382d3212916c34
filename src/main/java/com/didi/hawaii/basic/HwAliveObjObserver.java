/*
 * Counts live navigation and map objects by registering a phantom reference for each object passed
 * to newObj and lowering the matching counter when the garbage collector enqueues that reference.
 * One background thread blocks on the shared reference queue and calls finalizeObj, while newObj
 * and finalizeObj both lock on the class, so both counters change under one lock. Each time a
 * counter reaches a multiple of MAX_ALIVE_OBJ, the count and kind are sent as a tracking event.
 */
package com.didi.hawaii.basic;

import com.didi.hawaii.log.HWLog;
import com.didichuxing.omega.sdk.Omega;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计存活对象的个数
 */
public class HwAliveObjObserver {
    private static final String TAG = "HwAliveObjObserver";

    private static final boolean ENABLE_OBSERVE = ApolloHawaii.aliveObjObserverEnable();
    private static final int MAX_ALIVE_OBJ = ApolloHawaii.maxAliveObjCount();

    private static ReferenceQueue<Object> OBJECT_REFERENCE_QUEUE;

    /**
     * Holds every live phantom reference strongly, since a PhantomReference that itself becomes
     * unreachable is never enqueued and its object would then never be counted down.
     */
    private static CopyOnWriteArraySet<HwPhantomReference> REFERENCES;

    private static int aliveNavObjCount, aliveMapObjCount;

    static {
        HWLog.i(TAG, "enable = " + ENABLE_OBSERVE);
        // When disabled, the queue and set stay null and no thread starts; newObj and finalizeObj
        // test the same flag first, so they never touch the nulls.
        if (ENABLE_OBSERVE) {
            OBJECT_REFERENCE_QUEUE = new ReferenceQueue<>();
            REFERENCES = new CopyOnWriteArraySet<>();

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The loop never ends: remove() blocks until the collector enqueues a
                    // reference, and any exception, such as an interrupt, is only logged before
                    // waiting again.
                    while (true) {
                        try {
                            Reference<?> ref = OBJECT_REFERENCE_QUEUE.remove();
                            if (ref instanceof HwPhantomReference) {
                                HwPhantomReference reference = (HwPhantomReference) ref;
                                finalizeObj(reference.isNav);
                                // Dropping the reference from the set releases it so the reference
                                // object itself can be collected.
                                REFERENCES.remove(reference);
                            }
                        } catch (Exception e) {
                            HWLog.i(TAG, "Exception e = " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            OBJECT_REFERENCE_QUEUE = null;
            REFERENCES = null;
        }
        aliveNavObjCount = 0;
        aliveMapObjCount = 0;
    }

    private HwAliveObjObserver() {

    }

    public static void newObj(Object object, boolean isNav) {
        if (ENABLE_OBSERVE) {
            synchronized (HwAliveObjObserver.class) {
                REFERENCES.add(new HwPhantomReference(object, isNav));
                if (isNav) {
                    aliveNavObjCount++;
                    observeObj(true, aliveNavObjCount);
                } else {
                    aliveMapObjCount++;
                    observeObj(false, aliveMapObjCount);
                }
            }
        }

    }

    private static void finalizeObj(boolean isNav) {
        if (ENABLE_OBSERVE) {
            synchronized (HwAliveObjObserver.class) {
                if (isNav) {
                    aliveNavObjCount--;
                } else {
                    aliveMapObjCount--;
                }
            }
        }
    }

    private static void observeObj(boolean isNav, int count) {
        // Example with a limit of 50: counts 50, 100 and 150 upload, while 49 or 51 do not;
        // because counts also fall, the same value can be reported again later.
        if (count > 0 && count % MAX_ALIVE_OBJ == 0) {
            uploadInfo(isNav, count);
        }
    }

    private static void uploadInfo(boolean isNav, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("alive_count", count);
        params.put("is_nav_sdk", isNav);
        Omega.trackEvent("tech_hawaii_alive_obj", params);
    }


    private static class HwPhantomReference extends PhantomReference<Object> {
        /**
         * Records which counter to decrement, since a phantom reference never returns its
         * referent.
         */
        private final boolean isNav;

        public HwPhantomReference(Object referent, boolean isNav) {
            // Registers with the shared queue, so this constructor relies on the static block
            // having created it.
            super(referent, OBJECT_REFERENCE_QUEUE);
            this.isNav = isNav;
        }
    }

}
