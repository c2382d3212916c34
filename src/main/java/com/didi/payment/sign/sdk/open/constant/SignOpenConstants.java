/*
 * Integer request codes grouped under RequestCodes for the sign SDK's open API, each a distinct
 * value from 1 to 36.
 */
package com.didi.payment.sign.sdk.open.constant;

public class SignOpenConstants {

    public static class RequestCodes {
        public static final int defaultRequest = 1;
        public static final int fragmentRequest = 13;
        public static final int bindRequest = 24;
        public static final int cancelRequest = 28;
        public static final int authRequest = 36;
    }


}
