/*
 * Holds the fixed timing, retry and code values shared by the broad-order logic; as interface
 * fields they are implicitly public static final compile-time constants.
 */
package com.didi.sdk.business.core.broadorder;

public interface BroadOrderConstants {
    int retryCount = 3;

    long striveIntervalSeconds = 8;
    long retryIntervalSeconds = 3;
    int maxRetries = 6;

    /**
     * Both values are in milliseconds, so the 15000 ms timeout spans five 3000 ms intervals.
     */
    long broadIntervalMillis = 3000;
    long broadTimeoutMillis = 15000;

    interface CodeStrings{
        String typeCodeA = "11";
        String typeCodeB = "3";
        String typeCodeC = "15";

    }
    interface ErrorCodes{
        int errorCodeA = 15004;
        int errorCodeB = 15005;
        int errorCodeC = 15011;
        int errorCodeD = 15100;
        int errorCodeE = -10003;
        int errorCodeF = 15011;
        int errorCodeG = 15101;
        int errorCodeH = 0;
        int errorCodeI = 15002;
    }


    interface StateCodes{
        int stateNone = 0;
        int stateActive = 1;
        int stateWaiting = 3;

        /**
         * Aliases stateActive, so both names carry the value 1.
         */
        int stateDone = stateActive;
    }
}
