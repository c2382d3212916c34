/*
 * Holds one public, mutable static base URL that any caller can read or reassign.
 */
package com.didichuxing.security.eid.util;

public class ServerUrl {
    public static String url = "https://security.company.example";

}
