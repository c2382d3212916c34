/*
 * The base fields of a POI as the map API sends them, kept as public fields with a toString that
 * shows only its identity, name, address, position, city and source tag.
 */
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base fields of a POI as the map API returns them.
 */
public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public String fullname;
    /**
     * Latitude and longitude both at 0 make RpcPoi.isValid treat the POI as having no usable
     * position.
     */
    public double lat;
    public double lng;
    /**
     * This is the city_id that CommonParam sends along with lat and lng for the current address.
     */
    public int city_id;
    public String city_name;
    public ArrayList<RpcPoiBaseInfoTag> poi_tag;
    public String srctag;
    public String searchId;
    public int is_recommend_absorb;
    public String addressAll;
    public String coordinate_type;
    public int walkDistance;
    public int walkTime;
    public String confirmPopReason;
    public int confirmPop;
    public int textType;
    public int countDownTime;

    @Override
    public String toString() {
        return "RpcPoiBaseInfo{poi_id='" + poi_id + "', displayname='" + displayname + "', address='" + address
                + "', lat=" + lat + ", lng=" + lng + ", city_id=" + city_id + ", srctag='" + srctag + "'}";
    }
}
