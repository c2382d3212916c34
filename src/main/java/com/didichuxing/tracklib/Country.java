/*
 * Holds a country code string as given, with no format check.
 */
package com.didichuxing.tracklib;

/**
 * 司机所在国家，以国家码表示
 */
public final class Country {
    private final String code;

    public Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
