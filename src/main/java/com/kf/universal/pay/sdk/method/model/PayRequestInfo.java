package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** The pay request a pay method serves: the signed-in driver's token, which channels pass on. */
public class PayRequestInfo implements Serializable {
    /**
     * Null until it is set. The class serializes with its one String field.
     */
    public String token;
}
