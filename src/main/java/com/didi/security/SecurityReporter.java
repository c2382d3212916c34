/*
 * Sends a report detail from the public report method to a private handler whose body is empty.
 */
package com.didi.security;

class SecurityReporter {

    private static final int maxLength = 2000;

    public static void report(String detail) {
        reportInternal(detail);
    }

    private static void reportInternal(String detail) {
    }
}
