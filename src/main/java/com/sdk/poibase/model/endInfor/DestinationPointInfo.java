package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The destination points recommended for a trip's end. The map API's answer (errno, errmsg, searchId).
 */
public class DestinationPointInfo extends HttpResultBase {
}
