package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The guess-destination switch of the user's home and company addresses. The map API's answer (errno, errmsg, searchId).
 */
public class GuessDestSwitchInfo extends HttpResultBase {
}
