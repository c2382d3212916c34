package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A POI from the map API: base and extra info, and the search that returned it.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;
    /** Places inside this one (gates, terminals), shown under it in the list. */
    public java.util.ArrayList<RpcPoi> sub_poi_list;

    public boolean hasBaseInfo() {
        return base_info != null;
    }

    /** A POI is usable when it has base info with a position other than (0, 0). */
    public java.util.ArrayList<RpcPoi> getSubPoiList() {
        return sub_poi_list;
    }

    /**
     * Only both coordinates at exactly 0 count as missing; lat 0 with lng 12.5 is valid.
     */
    public boolean isValid() {
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    @Override
    public String toString() {
        // Leaves out extend_info and sub_poi_list. A null base_info prints as null.
        return "RpcPoi{base_info=" + base_info + ", searchId='" + searchId + "'}";
    }
}
