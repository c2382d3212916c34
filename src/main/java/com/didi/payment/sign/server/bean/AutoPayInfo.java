package com.didi.payment.sign.server.bean;

/** Wallet answer: errno 0 is success. */
public class AutoPayInfo extends BaseResponse {
}
