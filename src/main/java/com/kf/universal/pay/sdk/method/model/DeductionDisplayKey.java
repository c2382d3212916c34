package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** Display key of a deduction, sent by the server as an object. */
public class DeductionDisplayKey implements Serializable {
}
