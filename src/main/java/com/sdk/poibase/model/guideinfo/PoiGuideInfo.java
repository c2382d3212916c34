package com.sdk.poibase.model.guideinfo;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The guide information shown for a POI. The map API's answer (errno, errmsg, searchId).
 */
public class PoiGuideInfo extends HttpResultBase {
}
