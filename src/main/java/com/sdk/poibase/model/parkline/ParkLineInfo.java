package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The parking lines near a POI. The map API's answer (errno, errmsg, searchId).
 */
public class ParkLineInfo extends HttpResultBase {
}
