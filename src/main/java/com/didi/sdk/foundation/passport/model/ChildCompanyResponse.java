package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to a change of sub-company ticket (dChangeTicket). */
public class ChildCompanyResponse extends BaseNetResponse {
}
