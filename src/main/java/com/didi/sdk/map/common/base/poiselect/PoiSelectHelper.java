package com.didi.sdk.map.common.base.poiselect;

import com.sdk.poibase.model.RpcPoi;

/**
 * POI selection on the map.
 */
public class PoiSelectHelper {

    /** The page picking a POI: the POI in hand, whether picking is on, and its confirmation. */
    public interface Callback {
        RpcPoi getPoi();

        boolean isEnabled();

        void onConfirm();
    }
}
