package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The geofence a recommended point lies in.
 */
public class FenceInfo implements Serializable {
}
