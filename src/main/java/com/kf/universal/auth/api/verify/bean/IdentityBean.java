package com.kf.universal.auth.api.verify.bean;

import com.kf.universal.base.http.model.BaseResponse;

/**
 * The verify service's answer (errno, errmsg, data).
 */
public class IdentityBean extends BaseResponse {
}
