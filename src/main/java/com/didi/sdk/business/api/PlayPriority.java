package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Voice play priorities, as {@link TtsService} numbers them (0 manual ... 4 high-priority push). */
public final class PlayPriority {

    private PlayPriority() {
    }

    /**
     * Source-retained, so it marks priority ints for tools only and is gone at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }
}
