/*
 * Passes broadcast-order events to registered listeners: order cancellations, strive cancellations
 * and strive results. Each strive result goes to one callback, chosen by its status. Listeners are
 * kept in a copy-on-write list, so adding or removing one while a post is running leaves that loop
 * unchanged. The loop walks the list as it stood when the post began.
 */
package com.didi.sdk.business.core.broadorder.model;

import java.util.concurrent.CopyOnWriteArrayList;

/** What happens to broadcast orders, and who hears it. */
public final class BroadOrderEvents {

    public interface Listener {
        void onOrderCancelled(String oid);

        void onStriveCancelled(BroadOrderResultCancelled cancelledResult);

        void onStriveFailed(BroadOrderStriveResult failedResult);

        void onStriveSuccess(BroadOrderStriveResult successResult);

        void onStriveTimeout(BroadOrderStriveResult timeoutResult);

        void onStriveIgnored(BroadOrderStriveResult ignoredResult);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        // Null and duplicate listeners are dropped, so a listener added twice is still told only
        // once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void postOrderCancelled(String oid) {
        for (Listener l : listeners) {
            l.onOrderCancelled(oid);
        }
    }

    public void post(BroadOrderResultCancelled result) {
        for (Listener l : listeners) {
            l.onStriveCancelled(result);
        }
    }

    /** Tells each listener by the result's status. */
    public void post(BroadOrderStriveResult result) {
        for (Listener l : listeners) {
            // Any status other than 1, 2 or 3 goes to onStriveIgnored, for example 4 from the
            // one-argument BroadOrderStriveResult constructor.
            switch (result.status) {
                case BroadOrderStriveResult.STATUS_SUCCESS:
                    l.onStriveSuccess(result);
                    break;
                case BroadOrderStriveResult.STATUS_FAILED:
                    l.onStriveFailed(result);
                    break;
                case BroadOrderStriveResult.STATUS_TIMEOUT:
                    l.onStriveTimeout(result);
                    break;
                default:
                    l.onStriveIgnored(result);
                    break;
            }
        }
    }
}
