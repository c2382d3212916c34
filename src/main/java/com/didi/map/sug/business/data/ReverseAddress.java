package com.didi.map.sug.business.data;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Addresses found at a point, as the map API answers.
 */
public class ReverseAddress extends HttpResultBase {
}
