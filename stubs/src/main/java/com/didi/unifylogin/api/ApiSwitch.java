/* Stand-in for the sign-in SDK's API switches: whether the SMS request sends the phone encrypted. */
package com.didi.unifylogin.api;

public class ApiSwitch {
    public static boolean isCodeMtEncrypted;
}
