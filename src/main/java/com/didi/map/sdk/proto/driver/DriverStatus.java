package com.didi.map.sdk.proto.driver;

/**
 * The driver's state as the upload loop sends it.
 */
public class DriverStatus {
}
