package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A tag of a POI as the map API returns it; its name is shown beside the POI.
 */
public class RpcPoiBaseInfoTag implements Serializable {
    public String name;
}
