/*
 * Holds string key constants, along with a marker annotation that is kept only in source.
 */
package com.didi.map.element.card.station;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardKeys {

    public static final String KEY_ENTRANCE_TYPE = "station_entrance_type";
    public static final String KEY_DEPARTURE_TYPE = "departure_rec_type";

    /**
     * Source retention means this annotation cannot be read through reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyDef {
    }
}
