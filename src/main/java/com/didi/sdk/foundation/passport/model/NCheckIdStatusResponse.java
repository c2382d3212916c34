package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to an ID card status check (dCheckIdCardStatus). */
public class NCheckIdStatusResponse extends BaseNetResponse {
}
