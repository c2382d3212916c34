package com.sdk.poibase;

import java.io.Serializable;

/**
 * The POI data the address picker session holds.
 */
public class PoiData implements Serializable {
}
