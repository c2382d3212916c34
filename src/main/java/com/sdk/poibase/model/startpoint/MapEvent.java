/*
 * Groups string constants for map events together with MapEventDef. MapEventDef is an annotation
 * kept only in source form.
 */
package com.sdk.poibase.model.startpoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapEvent {


    public static final String REC_POI = "rec_poi";
    public static final String SUG_POI = "sug_poi";
    public static final String DEFAULT = "default";
    public static final String LOC_POI_INVALID = "loc_poi_invalid";
    public static final String FOLLOW_LOCATION = "follow_location";
    public static final String CLICK_MODE_BUTTON = "click_mode_button";
    public static final String CHANGE_CITY = "change_city";
    public static final String DRAG_MAP = "drag_map";
    public static final String CHANGE_PRODUCT = "change_product";
    public static final String BACK_TO_LOC = "back_to_loc";
    public static final String CHANGE_LANG = "change_lang";

    /**
     * With SOURCE retention the annotation is dropped at compile time. Its empty body lists no
     * allowed values, so it enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapEventDef {

    }
}
