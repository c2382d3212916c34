package com.didi.map.sug.business.data;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The city list, as the map API answers.
 */
public class CityListResult extends HttpResultBase {
}
