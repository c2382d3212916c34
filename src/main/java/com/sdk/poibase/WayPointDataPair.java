/*
 * Serializable record for one waypoint: its RpcPoi and RpcCity, its address type, whether it may
 * be edited or has been passed, and where it came from.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

public class WayPointDataPair implements Serializable {
    private static final long serialVersionUID = 44383079964702234L;

    public int addressType;
    /**
     * 地址是(false)否(true)可编辑
     */
    public boolean isEnableEdit = true;
    /**
     * 地址是(false)否(true)已经经过，0：未经过； 1：已经过
     */
    public boolean isHasPass = false;

    public RpcPoi rpcPoi;

    public RpcCity rpcCity;

    /**
     * Not final, so these source tags can be reassigned globally; sourceType itself defaults to an
     * empty string.
     */
    public static String REC_SOURCE = "rec";

    public static String SUG_SOURCE = "sug";

    // bid sug 还是rec 的推荐
    public String sourceType = "";

    public WayPointDataPair() {
    }

    public WayPointDataPair(int addressType, boolean isHasPass, RpcPoi rpcPoi) {
        this.addressType = addressType;
        this.isHasPass = isHasPass;
        this.rpcPoi = rpcPoi;
    }

    /**
     * Shows only addressType and rpcPoi; the flags, city and source are left out.
     */
    @Override
    public String toString() {
        return "WayPointDataPair{" +
                "addressType=" + addressType +
                ", mRpcPoi=" + (rpcPoi == null ? "null" : rpcPoi) +
                '}';
    }
}
