package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The places a reverse geocoding of a point found. The map API's answer (errno, errmsg, searchId).
 */
public class ReverseGeoResult extends HttpResultBase {
}
