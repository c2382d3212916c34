package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The extra information of a pick-up point. The map API's answer (errno, errmsg, searchId).
 */
public class PickupAdditionInfo extends HttpResultBase {
}
