package com.didi.map.sug.business.data;

import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/**
 * Text search results, as the map API answers.
 */
public class QueryAddress extends HttpResultBase {
    /**
     * May be null. The search page treats null, like a nonzero errno, as no places.
     */
    public ArrayList<POI> result;
}
