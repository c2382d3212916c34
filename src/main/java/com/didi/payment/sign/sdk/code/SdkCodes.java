/*
 * Numeric result codes for the signing SDK: zero means success, and the others mark a parameter
 * error, a server error or a sign attempt blocked for risk.
 */
package com.didi.payment.sign.sdk.code;

public class SdkCodes {

    public static class ErrorCode{
        /**
         * 成功
         */
        public static final int success = 0;

        /**
         * 参数错误
         */
        public static final int paramError = 101;

        /**
         * 服务端错误
         */
        public static final int serverError = 10006;

        /**
         * 签约风险拦截
         */
        public static final int riskBlocked = 10608;
    }

}
