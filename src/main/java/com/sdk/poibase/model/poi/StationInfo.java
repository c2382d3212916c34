package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The station (airport or railway) a pick-up or drop-off belongs to.
 */
public class StationInfo implements Serializable {
}
