package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The voice-clip player's contracts (see {@link TTService}). */
public interface TTServiceProvider {

    /** A play priority, as {@link PlayPriority} numbers them. */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Told how one clip's play goes; {@code taskId} is what play returned. */
    interface Listener {
        /**
         * TTService calls this after the player has started, while its lock is held.
         */
        void onStart(int taskId);

        void onCompleted(int taskId);

        /**
         * Also sent when a newer clip cuts this one off.
         */
        void onError(int taskId);
    }
}
