package com.sdk.poibase.model.collection;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The answer to adding a POI to the user's collection. The map API's answer (errno, errmsg, searchId).
 */
public class AddCollection extends HttpResultBase {
}
