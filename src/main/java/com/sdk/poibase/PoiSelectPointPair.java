/*
 * Serializable, cloneable pairing of a chosen RpcPoi with its RpcCity, an address type and a
 * source type.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 * 配对的地址Pair
 */

public class PoiSelectPointPair implements Serializable, Cloneable {
    private static final long serialVersionUID = -8924097149589702118L;
    public int addressType; // 1：出发地
    public RpcPoi rpcPoi;
    public int sourceType;
    public RpcCity rpcCity;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public PoiSelectPointPair(){}

    public PoiSelectPointPair(RpcPoi rpcPoi){
        this.rpcPoi = rpcPoi;
    }

    /**
     * Null-safe: an absent rpcPoi counts as invalid; otherwise RpcPoi.isValid decides.
     */
    public boolean hasValidPoi() {
        return rpcPoi != null && rpcPoi.isValid();
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares rpcPoi and rpcCity with the original;
     * since the class is Cloneable, the catch branch is not reached and the result is not null.
     */
    public PoiSelectPointPair copy() {
        PoiSelectPointPair result = null;
        try {
            result = (PoiSelectPointPair) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return "PoiSelectPointPair{" +
                "addressType=" + addressType +
                ", rpcPoi=" + rpcPoi +
                ", sourceType=" + sourceType +
                ", rpcCity=" + rpcCity +
                '}';
    }
}
