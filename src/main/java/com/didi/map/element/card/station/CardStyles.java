/*
 * Defines integer display mode constants, with a marker annotation that is kept only in source.
 */
package com.didi.map.element.card.station;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardStyles {

    public static final int MODE_NORMAL = 0;

    /**
     * Values are 0 and 2; no constant for 1 is defined here.
     */
    public static final int MODE_COMPACT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeDef {

    }

}
