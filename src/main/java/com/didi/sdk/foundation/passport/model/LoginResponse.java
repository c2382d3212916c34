package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to a sign-in by ticket (dLogin). */
public class LoginResponse extends BaseNetResponse {
}
