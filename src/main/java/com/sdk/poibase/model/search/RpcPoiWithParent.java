/*
 * Pairs a POI with its parent POI and gives null-tolerant access to the base info of each.
 */
package com.sdk.poibase.model.search;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class RpcPoiWithParent implements Serializable {
    private static final long serialVersionUID = 1636134742927150084L;

    public RpcPoi currentPoi;
    public RpcPoi parentPoi;

    /**
     * Returns null when the POI or its base_info is missing, so a caller only has to check the
     * result.
     */
    public RpcPoiBaseInfo getCurrentBaseInfo() {
        if (currentPoi != null && currentPoi.base_info != null) {
            return currentPoi.base_info;
        } else return null;
    }

    public RpcPoiBaseInfo getParentBaseInfo() {
        if (parentPoi != null && parentPoi.base_info != null) {
            return parentPoi.base_info;
        } else return null;
    }
}
