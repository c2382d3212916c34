package com.sdk.poibase.model.startpoint;

import java.io.Serializable;

/**
 * The start point answer of one business line, in the multi-business-line scene ("poi_site").
 */
public class CarTypeStartPointInfo implements Serializable {
}
