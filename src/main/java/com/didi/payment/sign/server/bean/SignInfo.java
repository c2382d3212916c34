package com.didi.payment.sign.server.bean;

/** Wallet answer: errno 0 is success. */
public class SignInfo extends BaseResponse {
}
