package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.ArrayList;

/** A place chosen on the map, with the places recommended around it. */
public class CommonAddressResult implements Serializable {
    public RpcPoi address;
    public ArrayList<RpcPoi> recommends;
}
