package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The stations found around a point. The map API's answer (errno, errmsg, searchId).
 */
public class ReverseStationsInfo extends HttpResultBase {
}
