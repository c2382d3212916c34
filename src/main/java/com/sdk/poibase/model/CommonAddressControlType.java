package com.sdk.poibase.model;

/**
 * How a place picker treats the common-address row; unset (null) shows it.
 */
public enum CommonAddressControlType {
    HIDE_COMMON_ADDRESS_VIEW
}
