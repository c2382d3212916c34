package com.didi.payment.sign.constant;

import java.io.Serializable;

/**
 * What the host hands the sign SDK: the signed-in user's token.
 */
public class KFSignParms implements Serializable {
    /**
     * Serializable, so it can travel in an Intent extra or a Bundle.
     */
    public String token;
}
