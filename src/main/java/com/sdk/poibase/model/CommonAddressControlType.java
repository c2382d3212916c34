package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Which common-address controls the picker shows.
 */
public class CommonAddressControlType implements Serializable {
}
