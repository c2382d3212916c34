package com.sdk.poibase.model.search;

import java.io.Serializable;

/**
 * The way points a search result belongs to.
 */
public class WayPointInfo implements Serializable {
}
