package com.sdk.poibase.model.common;

import java.io.Serializable;

/**
 * A common address of the user (home, company, ...): its type (3 home, 4 company), place and
 * coordinates as the map API returns them.
 */
public class RpcCommonPoi implements Serializable {
    public int type;
    public String poi_id;
    public String displayName;
    public String address;
    public double latitude;
    public double longitude;
}
