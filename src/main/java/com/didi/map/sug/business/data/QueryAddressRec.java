package com.didi.map.sug.business.data;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Recommended addresses, as the map API answers.
 */
public class QueryAddressRec extends HttpResultBase {
}
